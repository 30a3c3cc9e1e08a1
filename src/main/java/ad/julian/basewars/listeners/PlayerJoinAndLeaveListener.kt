/*
 * Handles players joining and leaving. While WAITING, a joining player is sent to the lobby spawn
 * from config, given the waiting HUD items, put in the smallest team and given the "assasine" kit.
 * In any other state, a player without a team becomes a spectator at the map's spectator spawn. On
 * quit, the player leaves their team and the current state's adapter is refreshed.
 */
package ad.julian.basewars.listeners

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.Team
import ad.julian.basewars.enums.GameState
import java.util.Comparator
import org.bukkit.GameMode
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerQuitEvent

class PlayerJoinAndLeaveListener : Listener {
    @EventHandler
    fun onPlayerJoin(event: PlayerJoinEvent) {
        val player = event.player

        if (BasewarsPlugin.instance!!.gameState == GameState.WAITING) {
            player.sendMessage("Wilkommen. Wähle ein Team!")
            val lobbyWorld = BasewarsPlugin.instance!!.lobbyWorld
            val location = lobbyWorld!!.getLocation(BasewarsPlugin.instance!!.config, "lobby.spawn")
            // Without a configured lobby spawn the join stops here, and no game mode, items, team
            // or kit are set.
            if (location == null) {
                player.sendMessage("§cDie Lobby Spawn Location ist nicht gesetzt!")
                return
            }
            player.gameMode = GameMode.SURVIVAL
            player.teleport(location)
            GameState.WAITING_ADAPTER.playerWaitingHud.giveItems(player)

            // Add player to team with lowest size
            BasewarsPlugin.instance!!.teams.values.stream()
                .min(Comparator.comparingInt { team: Team -> team.getSize() }).ifPresent { team: Team ->
                    team.addPlayer(player)
                    player.sendMessage("Du bist dem Team " + team.name + " beigetreten.")
                }
            // A kit keyed "assasine" must exist; otherwise the !! throws.
            BasewarsPlugin.instance!!.selectedKits[player] = BasewarsPlugin.instance!!.kits["assasine"]!!
        } else {
            // Players who still have a team are left as they are; only players without a team
            // become spectators.
            if (BasewarsPlugin.instance!!.getPlayerTeam(player) == null) {
                // If there is no current map or no spectator spawn, the player stays where they
                // joined but still becomes a spectator.
                val teleportLocation = BasewarsPlugin.instance!!.currentMap?.getLocation("spectator.spawn")
                if (teleportLocation != null) {
                    player.teleport(teleportLocation)
                }
                player.gameMode = GameMode.SPECTATOR
            }
        }
    }

    @EventHandler
    fun playerLeave(event: PlayerQuitEvent) {
        val player = event.player

        // Removal comes first so the adapter update runs with the player already gone from their
        // team.
        BasewarsPlugin.instance!!.getPlayerTeam(player)?.removePlayer(player)

        // gameState and its adapter may both be null, and then nothing is updated.
        BasewarsPlugin.instance!!.gameState?.adapter?.update()
    }
}
