/*
 * A one-off purchase: it removes itself from the team's upgrades and spawns one iron golem at the
 * team spawn.
 */
package ad.julian.basewars.upgrades

import ad.julian.basewars.Team
import org.bukkit.Material
import org.bukkit.entity.IronGolem
import org.bukkit.entity.Player

class IronGolemBaseUpgrade : BaseUpgrade("Iron Golem", Material.BEACON, 3000) {
    override fun onBuy(player: Player, team: Team) {
        team.baseUpgrades.remove(this)
        val spawn = team.getSpawnLocation()
        spawn?.world?.spawn(spawn, IronGolem::class.java)
    }
}
