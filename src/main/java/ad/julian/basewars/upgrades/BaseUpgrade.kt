/*
 * Shop upgrades that act per team: a purchase looks up the buyer's team and passes it to the
 * two-argument onBuy, which subclasses override.
 */
package ad.julian.basewars.upgrades

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.Team
import ad.julian.basewars.shoppable.Shoppable
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.Listener

abstract class BaseUpgrade(name: String, icon: Material, cost: Int) : Shoppable(name, icon, cost), Listener {

    open fun onBuy(player: Player, team: Team) {

    }

    override fun onBuy(player: Player) {
        val team = BasewarsPlugin.instance!!.getPlayerTeam(player)!!
        onBuy(player, team)
    }

    fun getAffectedTeams() : MutableList<Team> {
        // A team counts as affected while its baseUpgrades holds this exact instance.
        return BasewarsPlugin.instance!!.teams.values.stream().filter { it.baseUpgrades.contains(this) }.toList()
    }
}
