// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.potion;

public enum PotionType { POISON, REGENERATION, SWIFTNESS, WEAKNESS }
