/*
 * Fills the in-game sidebar for one viewer. It shows the online count, then each team with a
 * beacon mark and each member with an alive or dead mark, then the viewer's money. The data comes
 * from the plugin singleton's teams and money repository.
 */
package ad.julian.basewars.scoreboards

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.mccommon.mccommons.scoreboards.SimpleScoreboard
import net.kyori.adventure.text.Component
import org.bukkit.Bukkit
import org.bukkit.entity.Player

class IngameScoreboard : SimpleScoreboard() {
    override fun create(player: Player) {
        addLine("§eSpieler: §a${Bukkit.getOnlinePlayers().size}")
        addLine("§7")

        val plugin = BasewarsPlugin.instance!!

        // Teams appear in the map's iteration order, and the key is ignored.
        plugin.teams.forEach { (_, team) ->

            addLine(
                Component.text(team.name).color(team.color)
                    .append(Component.text(" "))
                    .append(Component.text(if (team.beaconDestroyed) " §c✖" else "§a✔"))
            )

            team.players.forEach {
                // The "(you)" tag appears only for the member equal to the player passed to apply.
                addLine(" §7- §a${it.name}${if (player == it) " §7(you)" else ""}${
                    if (team.deadPlayers.contains(it)) " §c✖" else "§a✔"
                }")
            }
        }

        addLine("§8")
        // The balance is read fresh each time the sidebar is built.
        addLine("§eMoney: §a${BasewarsPlugin.instance!!.moneyRepo.getBalance(player)}")
    }
}
