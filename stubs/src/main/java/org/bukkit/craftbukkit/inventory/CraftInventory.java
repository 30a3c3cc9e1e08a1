// Part of the stand-in server that hosts the plugin here in place of Paper: a plain in-memory host.
package org.bukkit.craftbukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
    protected final ItemStack[] items;
    private final InventoryHolder holder;
    private final InventoryType type;
    private final String title;

    public CraftInventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder; this.type = type; this.items = new ItemStack[size]; this.title = title;
    }

    public String getTitle() { return title; }
    @Override public int getSize() { return items.length; }
    @Override public InventoryHolder getHolder() { return holder; }
    @Override public InventoryType getType() { return type; }

    /** A stack used up to nothing leaves its slot empty. */
    @Override public ItemStack getItem(int index) {
        if (items[index] != null && items[index].getAmount() <= 0) items[index] = null;
        return items[index];
    }

    /**
     * Keeps the given stack itself, so later changes to it show in the slot; Paper stores a copy.
     */
    @Override public void setItem(int index, ItemStack item) { items[index] = item; }

    /** The slots that addItem fills. */
    protected int storageSize() { return items.length; }

    @Override public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            ItemStack stack = stacks[i];
            int amount = stack.getAmount();
            for (int slot = 0; slot < storageSize() && amount > 0; slot++) {
                ItemStack there = getItem(slot);
                if (there != null && there.isSimilar(stack) && there.getAmount() < there.getMaxStackSize()) {
                    int moved = Math.min(amount, there.getMaxStackSize() - there.getAmount());
                    there.setAmount(there.getAmount() + moved);
                    amount -= moved;
                }
            }
            for (int slot = 0; slot < storageSize() && amount > 0; slot++) {
                if (getItem(slot) == null) {
                    ItemStack placed = stack.clone();
                    placed.setAmount(Math.min(amount, stack.getMaxStackSize()));
                    items[slot] = placed;
                    amount -= placed.getAmount();
                }
            }
            if (amount > 0) {
                ItemStack rest = stack.clone();
                rest.setAmount(amount);
                left.put(i, rest);
            }
        }
        return left;
    }

    @Override public void remove(ItemStack item) {
        for (int i = 0; i < items.length; i++) if (item.equals(items[i])) items[i] = null;
    }

    @Override public void clear() { Arrays.fill(items, null); }

    @Override public ItemStack[] getContents() {
        for (int i = 0; i < items.length; i++) getItem(i);
        return items.clone();
    }

    @Override public List<HumanEntity> getViewers() {
        return Bukkit.getOnlinePlayers().stream().filter(p -> {
            InventoryView view = p.getOpenInventory();
            return view != null && view.getTopInventory() == this;
        }).map(p -> (HumanEntity) p).toList();
    }

    @Override public Iterator<ItemStack> iterator() { return Arrays.asList(getContents()).iterator(); }
}
