// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.block;

import org.bukkit.Material;

/** A block's type at one moment. */
public class BlockState {
    private final Material type;

    public BlockState(Material type) { this.type = type; }
    public Material getType() { return type; }
}
