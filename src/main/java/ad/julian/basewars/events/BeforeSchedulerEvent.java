package ad.julian.basewars.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired once a second by the game loop, before the game state's scheduler runs.
 */
public class BeforeSchedulerEvent extends Event {

  private static final HandlerList HANDLERS = new HandlerList();

  public static HandlerList getHandlerList() {
    return HANDLERS;
  }

  @Override
  public HandlerList getHandlers() {
    return HANDLERS;
  }
}
