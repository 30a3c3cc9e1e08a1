/*
 * Runs the lobby countdown before a round. Each scheduler call first refreshes every player's
 * waiting scoreboard and action bar. Unless build mode is on, it then decrements lobbyTimer. At
 * zero the state switches to INGAME if startable, otherwise the timer resets to 60. At exactly 10
 * with enough teams, the map world is downloaded on a separate thread ahead of the start.
 */
package ad.julian.basewars.enums

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.Team
import ad.julian.basewars.huds.PlayerWaitingHud
import ad.julian.basewars.scoreboards.WaitingScoreboard
import net.kyori.adventure.text.Component
import org.bukkit.Bukkit

class WaitingGameState : GameStateAdapter {
    var lobbyTimer: Int = 35
    val playerWaitingHud: PlayerWaitingHud = PlayerWaitingHud()

    override fun onStart() {}

    override fun onEnd() {}

    override fun scheduler() {
        update()

        if (BasewarsPlugin.instance!!.buildMode) {
            return
        }

        // Build mode returns before this line, so the countdown stays frozen.
        lobbyTimer--

        if (lobbyTimer == 0) {
            if (startable()) {
                BasewarsPlugin.instance!!.gameState = GameState.INGAME
            } else {
                // After a failed start the next countdown lasts 60 instead of the initial 35.
                lobbyTimer = 60
                Bukkit.broadcastMessage("§cEs sind nicht genug Teams mit Spielern vorhanden!")
            }
        } else if (lobbyTimer == 10 && startable()) {
            // The exact match on 10 starts the download at most once per countdown. It runs off
            // the calling thread.
            Thread {
                BasewarsPlugin.instance!!.currentMap?.worldFromRegistry?.downloadWorld()
            }.start()
        }
    }

    /**
     * Checks whether a round can start (at least 2 teams with at least 1 player each)
     *
     * @return Boolean If a round could be started
     */
    fun startable(): Boolean {
        // Counts teams with at least one player. Two teams of one player each are enough.
        val teamsWithPlayers = BasewarsPlugin.instance!!.teams.values.stream()
            .filter { team: Team -> !team.players.isEmpty() }
            .count()

        return teamsWithPlayers >= 2
    }

    override fun update() {
        for (player in Bukkit.getOnlinePlayers()) {
            WaitingScoreboard().apply(player)

            // Shows the lobbyTimer of GameState.WAITING_ADAPTER, not necessarily this instance's
            // field.
            player.sendActionBar(Component.text("§eStarts in: §c" + GameState.WAITING_ADAPTER.lobbyTimer))
        }
    }
}
