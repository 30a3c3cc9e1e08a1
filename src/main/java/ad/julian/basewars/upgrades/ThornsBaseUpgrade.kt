/*
 * Deals 0.5 damage to enemy players within 10 blocks of an affected team's beacon. It does so on
 * only one scheduler event in four, gated by a single countdown that all teams share.
 */
package ad.julian.basewars.upgrades

import ad.julian.basewars.events.IngameSchedulerEvent
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler

class ThornsBaseUpgrade : BaseUpgrade("Thorns", Material.CACTUS, 2000) {

    /**
     * Trace: events that see 2, 1 and 0 return, which leaves -1. The fourth event sees -1, falls
     * through, and the reset below restores the countdown to 2.
     */
    var countdown = 2

    @EventHandler
    fun schedule(event: IngameSchedulerEvent) {
        // Only deals damage on every fourth scheduler tick
        if (countdown-- >= 0) return
        countdown = 2
        for (team in getAffectedTeams()) {
            val loc: Location = team.beacon ?: continue
            loc.world.getNearbyEntities(loc, 10.0, 10.0, 10.0)
                    .stream()
                    .filter { e: Entity? -> e is Player }
                    .map { e: Entity? -> e as Player }
                    .filter { p: Player -> !team.players.contains(p) }
                    .forEach { p: Player -> p.damage(0.5) }
        }
    }
}
