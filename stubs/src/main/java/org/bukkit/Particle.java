// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit;

public enum Particle { WAX_OFF, WAX_ON, ANGRY_VILLAGER, HEART }
