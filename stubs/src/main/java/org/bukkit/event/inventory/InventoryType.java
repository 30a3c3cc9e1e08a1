// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27), DISPENSER(9), HOPPER(5), WORKBENCH(10), BREWING(5), ANVIL(3), PLAYER(41);

    private final int size;

    InventoryType(int size) { this.size = size; }
    public int getDefaultSize() { return size; }
}
