// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.entity;

import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.inventory.ItemStack;

/** A dropped item stack lying in the world. */
public class Item extends CraftEntity {
    private ItemStack itemStack;

    public ItemStack getItemStack() { return itemStack; }
    public void setItemStack(ItemStack itemStack) { this.itemStack = itemStack; }
}
