// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit;

/** Blocks are kept per world, so a chunk has nothing to load. */
public class Chunk {
    public boolean load() { return true; }
}
