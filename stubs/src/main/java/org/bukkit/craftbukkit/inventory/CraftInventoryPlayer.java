// Part of the stand-in server that hosts the plugin here in place of Paper: a plain in-memory host.
package org.bukkit.craftbukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Slots 0-35 hold items (0-8 the hotbar), 36-39 boots, leggings, chestplate and helmet, 40 the off hand. */
public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    private int heldItemSlot;

    public CraftInventoryPlayer(Player player) { super(player, InventoryType.PLAYER, 41, "Inventory"); }

    @Override protected int storageSize() { return 36; }

    @Override public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item != null ? item : new ItemStack(Material.AIR, 0);
    }

    /**
     * Gives null for an empty off hand, where Paper gives an air stack.
     */
    @Override public ItemStack getItemInOffHand() { return getItem(40); }
    @Override public void setItemInOffHand(ItemStack item) { setItem(40, item); }
    @Override public ItemStack getBoots() { return getItem(36); }
    @Override public void setBoots(ItemStack item) { setItem(36, item); }
    @Override public ItemStack getLeggings() { return getItem(37); }
    @Override public void setLeggings(ItemStack item) { setItem(37, item); }
    @Override public ItemStack getChestplate() { return getItem(38); }
    @Override public void setChestplate(ItemStack item) { setItem(38, item); }
    @Override public ItemStack getHelmet() { return getItem(39); }
    @Override public void setHelmet(ItemStack item) { setItem(39, item); }
    @Override public int getHeldItemSlot() { return heldItemSlot; }
    /**
     * Takes any number, while Paper throws for slots outside 0 to 8.
     */
    @Override public void setHeldItemSlot(int slot) { heldItemSlot = slot; }
}
