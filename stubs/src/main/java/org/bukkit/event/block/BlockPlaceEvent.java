// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends Event implements Cancellable {
    private final Block block;
    private final BlockState replaced;
    private final ItemStack itemInHand;
    private final Player player;
    private boolean cancelled;

    /**
     * Unlike Paper's constructor, this one takes no clicked-against block, hand or can-build flag.
     */
    public BlockPlaceEvent(Block block, BlockState replaced, ItemStack itemInHand, Player player) {
        this.block = block; this.replaced = replaced; this.itemInHand = itemInHand; this.player = player;
    }
    public Block getBlock() { return block; }
    public BlockState getBlockReplacedState() { return replaced; }
    public ItemStack getItemInHand() { return itemInHand; }
    public Player getPlayer() { return player; }
    @Override public boolean isCancelled() { return cancelled; }
    @Override public void setCancelled(boolean cancel) { cancelled = cancel; }
}
