/*
 * Each scheduler event, gives the affected team's own players a speed boost if they are within 15
 * blocks of the team's beacon on each axis. Teams without a beacon get nothing.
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

class SpeedAuraBaseUpgrade : BaseUpgrade("Speed Aura", Material.SUGAR, 1000) {

    @EventHandler
    fun schedule(event: IngameSchedulerEvent) {
        for (team in getAffectedTeams()) {
            val loc: Location = team.beacon ?: continue
            // Speed with amplifier 1 is level II and lasts 20 * 5 = 100 ticks, or five seconds.
            // Each event applies it again while a member stays in range.
            loc.world.getNearbyEntities(loc, 15.0, 15.0, 15.0)
                    .stream()
                    .filter { e: Entity? -> e is Player }
                    .map { e: Entity? -> e as Player }
                    .filter { p: Player -> team.players.contains(p) }
                    .forEach { p: Player -> p.addPotionEffect(PotionEffect(PotionEffectType.SPEED, 20 * 5, 1)) }
        }
    }
}
