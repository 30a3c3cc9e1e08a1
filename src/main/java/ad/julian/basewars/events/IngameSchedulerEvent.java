/*
 * A Bukkit event carrying a seconds count; its single static handler list is shared by every
 * instance.
 */
package ad.julian.basewars.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class IngameSchedulerEvent extends Event {
  
  private static final HandlerList HANDLERS = new HandlerList();
  private int seconds;
  
  public IngameSchedulerEvent(int seconds) {
    this.seconds = seconds;
  }
  
  /**
   * Bukkit finds this static method by reflection to register listeners.
   */
  public static HandlerList getHandlerList() {
    return HANDLERS;
  }

  @Override
  public HandlerList getHandlers() {
    return HANDLERS;
  }
  
  public int getSeconds() {
    return seconds;
  }
}
