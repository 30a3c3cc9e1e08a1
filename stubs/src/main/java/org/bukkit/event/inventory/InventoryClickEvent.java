// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent {
    private final int rawSlot;
    private final InventoryAction action;

    public InventoryClickEvent(InventoryView view, int rawSlot, InventoryAction action) {
        super(view);
        this.rawSlot = rawSlot;
        this.action = action;
    }
    public HumanEntity getWhoClicked() { return getView().getPlayer(); }
    public int getRawSlot() { return rawSlot; }
    public int getSlot() { return rawSlot < getInventory().getSize() ? rawSlot : rawSlot - getInventory().getSize(); }
    /**
     * A negative raw slot, such as a click outside the window, selects the top inventory here,
     * whereas Bukkit returns null.
     */
    public Inventory getClickedInventory() {
        return rawSlot < getInventory().getSize() ? getInventory() : getView().getBottomInventory();
    }
    public ItemStack getCurrentItem() { return getClickedInventory().getItem(getSlot()); }
    public InventoryAction getAction() { return action; }
}
