/*
 * Game state for the end of a round: on start it sends players home and loads the chunks the end
 * phase uses, then it counts seconds while the game stays in END.
 */
package ad.julian.basewars.enums

import ad.julian.basewars.BasewarsPlugin
import ad.julian.configregistry.api.WorldFromRegistry
import org.bukkit.GameMode
import org.bukkit.Location

class EndGameState : GameStateAdapter {
    private var seconds = 0

    override fun onStart() {
        val plugin = BasewarsPlugin.instance!!
        // Each team first teleports its players, and its spawn chunk is loaded.
        for (t in plugin.teams.values) {
            t.teleportAllPlayers()
            val loc = t.getSpawnLocation()
            loc!!.chunk.load()
        }

        // Every player is then moved to the lobby spawn if it resolves from config and set to
        // survival; a missing spawn only skips the teleport.
        for (p in plugin.getPlayers()) {
            val lobbyWorld: WorldFromRegistry = plugin.lobbyWorld!!
            val location: Location? =
                lobbyWorld.getLocation(plugin.config, "lobby.spawn")
            if (location != null) {
                p.teleport(location)
            }
            p.gameMode = GameMode.SURVIVAL
        }

        for (t in plugin.teams.values) {
            val loc = t.getLocation("shop")
            if (loc != null) {
                loc.chunk.load()
            }
        }
    }

    override fun onEnd() {
    }

    override fun scheduler() {
        val plugin = BasewarsPlugin.instance!!
        // Ticks arriving in any other state are ignored, so seconds only counts END time.
        if (plugin.gameState != GameState.END) {
            return
        }
        seconds++

        update()
    }

    override fun update() {
    }
}
