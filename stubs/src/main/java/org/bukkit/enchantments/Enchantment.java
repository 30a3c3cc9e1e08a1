// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.enchantments;

/**
 * Bare named constants; Paper's Enchantment is registry-backed, with level limits and item
 * targets.
 */
public final class Enchantment {
    public static final Enchantment AQUA_AFFINITY = new Enchantment("aqua_affinity");
    public static final Enchantment FEATHER_FALLING = new Enchantment("feather_falling");
    public static final Enchantment FIRE_ASPECT = new Enchantment("fire_aspect");
    public static final Enchantment LUCK_OF_THE_SEA = new Enchantment("luck_of_the_sea");
    public static final Enchantment LURE = new Enchantment("lure");
    public static final Enchantment SHARPNESS = new Enchantment("sharpness");
    public static final Enchantment UNBREAKING = new Enchantment("unbreaking");
    private final String key;

    private Enchantment(String key) { this.key = key; }
    @Override public String toString() { return key; }
}
