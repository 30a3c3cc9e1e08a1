// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit;

public enum Sound { ENTITY_EXPERIENCE_ORB_PICKUP, BLOCK_NOTE_BLOCK_BELL }
