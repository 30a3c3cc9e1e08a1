/*
 * Outside build mode, cancels every block break except breaking another team's beacon. That break
 * marks the team's beacon as destroyed, refreshes the game state adapter and announces it to all
 * online players.
 */
package ad.julian.basewars.listeners

import ad.julian.basewars.BasewarsPlugin
import net.kyori.adventure.text.Component
import org.bukkit.Bukkit
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.block.BlockBreakEvent

class PlayerBreakListener : Listener {
    @EventHandler
    fun onBreak(event: BlockBreakEvent) {
        if (BasewarsPlugin.instance!!.buildMode) return
        for (team in BasewarsPlugin.instance!!.teams.values) {
            // The breaker must not belong to the team, so a team cannot destroy its own beacon;
            // the first matching team is handled and the method returns.
            if (!team.isInTeam(event.player) && team.isBeaconLocation(event.block.x, event.block.y, event.block.z)) {
                team.beaconDestroyed = true
                BasewarsPlugin.instance!!.gameStateAdapter.update()
                // Clears any cancellation set by another listener, so the beacon block really
                // breaks.
                event.isCancelled = false

                for (player in Bukkit.getOnlinePlayers()) {
                    player.sendMessage(
                        Component.text("${event.player.name} has destroyed the ${team.name} team's beacon!")
                            .color(team.color),
                    )
                }
                return
            }
        }

        event.isCancelled = true
    }
}
