// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public abstract class InventoryEvent extends Event implements Cancellable {
    private final InventoryView view;
    private Result result = Result.DEFAULT;

    protected InventoryEvent(InventoryView view) { this.view = view; }
    public InventoryView getView() { return view; }
    public Inventory getInventory() { return view.getTopInventory(); }
    public Result getResult() { return result; }
    public void setResult(Result result) { this.result = result; }
    @Override public boolean isCancelled() { return result == Result.DENY; }
    /**
     * Uncancelling gives DEFAULT here, whereas Bukkit gives ALLOW, which getResult shows.
     */
    @Override public void setCancelled(boolean cancel) { result = cancel ? Result.DENY : Result.DEFAULT; }
}
