/*
 * Each scheduler event, slows enemy players near the beacon of every affected team, within 10
 * blocks of it on each axis. Teams without a beacon are skipped.
 */
package ad.julian.basewars.upgrades

import ad.julian.basewars.events.IngameSchedulerEvent
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType

class SlowTrapBaseUpgrade : BaseUpgrade("Slow Trap", Material.SOUL_SAND, 1000) {

    @EventHandler
    fun schedule(event: IngameSchedulerEvent) {
        for (team in getAffectedTeams()) {
            val loc: Location = team.beacon ?: continue
            // Slowness with amplifier 1 is level II and lasts 20 * 3 = 60 ticks, which is three
            // seconds at 20 ticks per second. Members of the beacon's own team are filtered out.
            loc.world.getNearbyEntities(loc, 10.0, 10.0, 10.0)
                    .stream()
                    .filter { e: Entity? -> e is Player }
                    .map { e: Entity? -> e as Player }
                    .filter { p: Player -> !team.players.contains(p) }
                    .forEach { p: Player -> p.addPotionEffect(PotionEffect(PotionEffectType.SLOWNESS, 20 * 3, 1)) }
        }
    }
}
