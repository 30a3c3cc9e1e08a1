// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerDropItemEvent extends PlayerEvent implements org.bukkit.event.Cancellable {
    public PlayerDropItemEvent(Player player) { super(player); }
}
