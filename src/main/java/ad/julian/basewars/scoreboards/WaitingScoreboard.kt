/*
 * Fills the lobby sidebar for one viewer. It shows the online count, each team name in its color
 * with the members listed below and the viewer tagged, then the countdown from the waiting-state
 * adapter.
 */
package ad.julian.basewars.scoreboards

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.enums.GameState
import ad.julian.basewars.mccommon.mccommons.scoreboards.SimpleScoreboard
import net.kyori.adventure.text.Component
import org.bukkit.Bukkit
import org.bukkit.entity.Player

class WaitingScoreboard : SimpleScoreboard() {
    override fun create(player: Player) {
        addLine("§eSpieler: §a${Bukkit.getOnlinePlayers().size}")
        addLine("§7")

        val plugin = BasewarsPlugin.instance!!

        // Teams appear in the map's iteration order, and the key is ignored.
        plugin.teams.forEach { (_, team) ->
            addLine(Component.text(team.name).color(team.color))

            team.players.forEach {
                addLine(" §7- §a${it.name}${if (player == it) " §7(you)" else ""}")
            }
        }
        addLine("§8")

        addLine("§eStarts in: §c${GameState.WAITING_ADAPTER.lobbyTimer}")
    }
}
