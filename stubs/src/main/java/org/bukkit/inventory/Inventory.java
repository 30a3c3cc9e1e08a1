// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public interface Inventory extends Iterable<ItemStack> {
    int getSize();
    ItemStack getItem(int index);
    void setItem(int index, ItemStack item);
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
    void remove(ItemStack item);
    void clear();
    ItemStack[] getContents();
    InventoryHolder getHolder();
    InventoryType getType();
    List<HumanEntity> getViewers();
}
