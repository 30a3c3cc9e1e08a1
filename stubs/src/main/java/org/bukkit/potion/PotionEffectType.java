// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.potion;

/**
 * Holds each effect as a fixed instance keyed only by a lowercase name, which toString returns.
 */
public final class PotionEffectType {
    public static final PotionEffectType ABSORPTION = new PotionEffectType("absorption");
    public static final PotionEffectType FIRE_RESISTANCE = new PotionEffectType("fire_resistance");
    public static final PotionEffectType INSTANT_HEALTH = new PotionEffectType("instant_health");
    public static final PotionEffectType JUMP_BOOST = new PotionEffectType("jump_boost");
    public static final PotionEffectType MINING_FATIGUE = new PotionEffectType("mining_fatigue");
    public static final PotionEffectType REGENERATION = new PotionEffectType("regeneration");
    public static final PotionEffectType SLOWNESS = new PotionEffectType("slowness");
    public static final PotionEffectType SPEED = new PotionEffectType("speed");
    public static final PotionEffectType STRENGTH = new PotionEffectType("strength");
    private final String key;

    private PotionEffectType(String key) { this.key = key; }
    @Override public String toString() { return key; }
}
