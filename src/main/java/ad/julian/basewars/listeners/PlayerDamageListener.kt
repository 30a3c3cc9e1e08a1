/*
 * Replaces vanilla death with a custom flow and routes respawns. onDamage cancels all damage
 * outside INGAME and ender pearl damage, and turns a lethal hit on a player into spectator mode,
 * halves their balance and rewards the killer. It then either schedules a timed respawn or, once
 * their beacon is destroyed, keeps them out. onRespawn picks the team spawn in game and the
 * configured lobby spawn otherwise.
 */
package ad.julian.basewars.listeners

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.enums.GameState
import org.bukkit.GameMode
import org.bukkit.damage.DamageType
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityDamageByEntityEvent
import org.bukkit.event.entity.EntityDamageEvent
import org.bukkit.event.player.PlayerRespawnEvent

class PlayerDamageListener : Listener {
    @EventHandler
    fun onDamage(event: EntityDamageEvent) {
        // Checked before the Player test, so outside INGAME no entity of any kind takes damage.
        if (BasewarsPlugin.instance!!.gameState != GameState.INGAME) {
            event.isCancelled = true
            return
        }

        if (event.entity !is Player) return
        val player = event.entity as Player

        if (event.damageSource?.damageType == DamageType.ENDER_PEARL) {
            event.isCancelled = true
            return
        }

        // prevent death from happening when the player reaches no health
        if (player.health - event.finalDamage > 0) return

        // Health 4.0 with finalDamage 5.0 gives -1.0, so the hit is cancelled and the player reset
        // instead of dying.
        event.isCancelled = true
        player.health = 20.0
        player.inventory.clear()
        player.clearActivePotionEffects()
        player.exp = 0f
        player.level = 0
        player.gameMode = GameMode.SPECTATOR
        // With no current map or spectator location, the player stays where they fell.
        BasewarsPlugin.instance?.currentMap?.getLocation("spectator.spawn")?.let { player.teleport(it) }

        var killer: Player? = null
        if (event is EntityDamageByEntityEvent && event.damager is Player) {
            killer = event.damager as Player
        }

        if (killer != null) {
            killer.sendMessage("§a§l+1 Kill §7für das Töten von §c§l" + player.name)
        }

        val damagedTeam = BasewarsPlugin.instance!!.getPlayerTeam(player)
        // The victim keeps half their balance; a killer gets a flat 200 on top.
        BasewarsPlugin.instance!!.moneyRepo.setBalance(player, BasewarsPlugin.instance!!.moneyRepo.getBalance(player) / 2)
        if (killer != null) BasewarsPlugin.instance!!.moneyRepo.addMoney(killer, 200)
        // With the beacon destroyed the player joins deadPlayers and stays a spectator; otherwise
        // a countdown from 5 runs and its second lambda restores them.
        if (damagedTeam != null && damagedTeam.beaconDestroyed) {
            damagedTeam.deadPlayers.add(player)
            damagedTeam.sendMessage(
                "§c§l" + player.name +
                    " §7ist gestorben und kann erst wieder respawnen, wenn euer §c§lBeacon §7wiederhergestellt wurde!",
            )
        } else {
            BasewarsPlugin.instance?.countdown(5, { count ->
                player.sendMessage("Du respawnst in §c§l$count §7Sekunden...")
            }, {
                // The team and its spawn are looked up again here, at the end of the countdown.
                player.inventory.clear()
                player.gameMode = GameMode.SURVIVAL
                player.teleport(BasewarsPlugin.instance!!.getPlayerTeam(player)!!.getSpawnLocation()!!)
                GameState.INGAME_ADAPTER.applyPlayer(player)
                BasewarsPlugin.instance!!.gameStateAdapter.update()
            })
        }
    }

    @EventHandler
    fun onRespawn(event: PlayerRespawnEvent) {
        val player = event.player
        if (BasewarsPlugin.instance!!.gameState == GameState.INGAME) {
            // Outside INGAME, a missing lobby spawn in config leaves the default respawn location.
            event.respawnLocation = BasewarsPlugin.instance!!.getPlayerTeam(player)!!.getSpawnLocation()!!
        } else {
            BasewarsPlugin.instance!!.lobbyWorld!!.getLocation(
                BasewarsPlugin.instance!!.config,
                "lobby.spawn",
            )?.let { event.respawnLocation = it }
        }
    }
}
