// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.damage;

public final class DamageType {
    public static final DamageType GENERIC = new DamageType("generic");
    public static final DamageType PLAYER_ATTACK = new DamageType("player_attack");
    public static final DamageType MOB_ATTACK = new DamageType("mob_attack");
    public static final DamageType ENDER_PEARL = new DamageType("ender_pearl");
    private final String key;

    private DamageType(String key) { this.key = key; }
    public static DamageType valueOf(String name) {
        return name.equalsIgnoreCase("ENDER_PEARL") ? ENDER_PEARL : GENERIC;
    }
    @Override public String toString() { return key; }
}
