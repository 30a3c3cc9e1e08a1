package ad.julian.basewars.upgrades

import ad.julian.basewars.events.IngameSchedulerEvent
import ad.julian.basewars.mccommon.mccommons.ParticleHelper
import org.bukkit.Material
import org.bukkit.Particle
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType

class ShieldDomeBaseUpgrade : BaseUpgrade("Shield Dome", Material.SHIELD, 2000) {
    /**
     * A single counter shared by every team that holds this instance.
     */
    var countdown = 6
    @EventHandler
    fun schedule(event: IngameSchedulerEvent) {
        // The post-decrement tests the old value. Starting from 6, seven events return (values 6
        // down to 0), and the eighth sees -1, so the dome applies and the counter resets.
        if (countdown-- >= 0) {
            return
        }
        countdown = 6
        for (team in getAffectedTeams()) {
            val beaconLocation = team.beacon ?: continue
            beaconLocation.world.getNearbyEntities(beaconLocation, 15.0, 15.0, 15.0).filter { it is Player }
                .map { it as Player }.filter { team.players.contains(it) }.forEach {
                    it.addPotionEffect(PotionEffect(PotionEffectType.ABSORPTION, 120, 0))
                    ParticleHelper.createCircleParticles(it.location, Particle.WAX_ON, 1.0, 20)
                }
        }
    }
}
