// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event implements Cancellable {
    private final HumanEntity entity;
    private int foodLevel;
    private boolean cancelled;

    public FoodLevelChangeEvent(HumanEntity entity, int foodLevel) { this.entity = entity; this.foodLevel = foodLevel; }
    public HumanEntity getEntity() { return entity; }
    public int getFoodLevel() { return foodLevel; }
    /**
     * Stores any value, whereas Bukkit clamps the food level to between 0 and 20.
     */
    public void setFoodLevel(int level) { foodLevel = level; }
    @Override public boolean isCancelled() { return cancelled; }
    @Override public void setCancelled(boolean cancel) { cancelled = cancel; }
}
