/*
 * Each in-game scheduler event refreshes Jump Boost II for 100 ticks on the members of every
 * upgraded team who stand within 15 blocks of their beacon on each axis.
 */
package ad.julian.basewars.upgrades

import ad.julian.basewars.events.IngameSchedulerEvent
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType

class JumpBoostBaseUpgrade : BaseUpgrade("Jump Boost", Material.RABBIT_FOOT, 500) {
    @EventHandler
    fun schedule(event: IngameSchedulerEvent) {
        for (team in getAffectedTeams()) {
            // Teams with no beacon are skipped.
            val beaconLocation = team.beacon ?: continue
            beaconLocation.world.getNearbyEntities(beaconLocation, 15.0, 15.0, 15.0).filter { it is Player }
                .map { it as Player }.filter { team.players.contains(it) }.forEach {
                    it.addPotionEffect(PotionEffect(PotionEffectType.JUMP_BOOST, 100, 1))
                }
        }
    }
}
