/*
 * Buying respawns the team's beacon, removes this upgrade and revives each dead teammate at the
 * team spawn in survival mode.
 */
package ad.julian.basewars.upgrades

import ad.julian.basewars.Team
import ad.julian.basewars.enums.GameState
import org.bukkit.GameMode
import org.bukkit.Material
import org.bukkit.entity.Player

class RestoreBeaconBaseUpgrade : BaseUpgrade("Restore Beacon", Material.BEACON, 3000) {
    override fun onBuy(player: Player, team: Team) {
        team.spawnBeacon()
        team.baseUpgrades.remove(this)
        // The loop runs over a copy, so removing entries from deadPlayers inside it is allowed.
        team.deadPlayers.stream().toList().forEach {
            team.deadPlayers.remove(it)
            val spawn = team.getSpawnLocation()
            it.teleport(spawn!!)
            GameState.INGAME_ADAPTER.applyPlayer(it)
            it.gameMode = GameMode.SURVIVAL
        }
    }
}
