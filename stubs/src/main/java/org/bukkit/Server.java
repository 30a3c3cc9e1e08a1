// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit;

/** The running server; org.bukkit.craftbukkit.CraftServer is the stand-in host. */
public interface Server {
}
