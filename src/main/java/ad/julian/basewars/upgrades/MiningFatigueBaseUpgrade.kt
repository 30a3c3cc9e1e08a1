package ad.julian.basewars.upgrades

import ad.julian.basewars.events.IngameSchedulerEvent
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType

class MiningFatigueBaseUpgrade : BaseUpgrade("Mining Fatigue Trap", Material.WOODEN_PICKAXE, 1500) {
    @EventHandler
    fun schedule(event: IngameSchedulerEvent) {
        for (team in getAffectedTeams()) {
            val beaconLocation = team.beacon ?: continue
            beaconLocation.world.getNearbyEntities(beaconLocation, 10.0, 10.0, 10.0).filter { it is Player }
                .forEach {
                    val player = it as Player
                    // Every intruder found in the same scan is still hit, because the team list
                    // was built before the loop. Later events skip the team once it is removed.
                    if (!team.players.contains(player)) {
                        player.addPotionEffect(
                            PotionEffect(
                                PotionEffectType.MINING_FATIGUE,
                                1200,
                                0
                            )
                        )
                        // The trap is used up once it has triggered
                        team.baseUpgrades.remove(this)
                    }
                }
        }
    }
}
