/*
 * On each in-game scheduler event, every team holding this upgrade gives Regeneration II for 100
 * ticks (5 seconds) to its own members within 25 blocks of its beacon on each axis.
 */
package ad.julian.basewars.upgrades

import ad.julian.basewars.events.IngameSchedulerEvent
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType

class HealBaseUpgrade : BaseUpgrade("Heal", Material.GOLDEN_APPLE, 1200) {
    @EventHandler
    fun schedule(event: IngameSchedulerEvent) {
        for (team in getAffectedTeams()) {
            // Teams without a beacon are skipped.
            val beaconLocation = team.beacon ?: continue
            beaconLocation.world.getNearbyEntities(beaconLocation, 25.0, 25.0, 25.0).filter { it is Player }.forEach {
                val player = it as Player
                // Enemies standing near the beacon get nothing.
                if (team.players.contains(player)) {
                    player.addPotionEffect(
                        PotionEffect(
                            PotionEffectType.REGENERATION,
                            100,
                            1
                        )
                    )
                }
            }
        }
    }
}
