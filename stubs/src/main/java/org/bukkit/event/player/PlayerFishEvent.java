// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.event.player;

import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerFishEvent extends PlayerEvent implements Cancellable {
    public enum State { FISHING, CAUGHT_FISH, CAUGHT_ENTITY, IN_GROUND, REEL_IN }

    private final FishHook hook;
    private final State state;

    public PlayerFishEvent(Player player, FishHook hook, State state) { super(player); this.hook = hook; this.state = state; }
    public FishHook getHook() { return hook; }
    public State getState() { return state; }
}
