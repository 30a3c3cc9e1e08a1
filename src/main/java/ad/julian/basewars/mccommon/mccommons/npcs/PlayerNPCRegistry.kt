/*
 * Keeps every NPC it creates and, as a listener, claims events that touch one of them: a
 * right-click or a hit is cancelled and forwarded to that NPC's handler. Events only arrive after
 * onCreate has registered the listener.
 */
package ad.julian.basewars.mccommon.mccommons.npcs

import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityDamageByEntityEvent
import org.bukkit.event.player.PlayerInteractEntityEvent
import org.bukkit.plugin.Plugin

/**
 * Makes NPCs and, once onCreate has run, hands a right-click or a hit on one to its handler.
 */
class PlayerNPCRegistry(private val plugin: Plugin) : Listener {

    private val npcs = mutableListOf<PlayerNPC>()

    fun onCreate() {
        Bukkit.getPluginManager().registerEvents(this, plugin)
    }

    fun createNPC(): PlayerNPC = PlayerNPC(plugin).also { npcs.add(it) }

    @EventHandler
    fun onRightClick(event: PlayerInteractEntityEvent) {
        // An NPC that was never spawned has a null entity and never matches.
        val npc = npcs.find { it.entity == event.rightClicked } ?: return
        event.isCancelled = true
        npc.interact(event.player, PlayerNPC.ClickAction.RIGHT_CLICK)
    }

    @EventHandler
    fun onHit(event: EntityDamageByEntityEvent) {
        val npc = npcs.find { it.entity == event.entity } ?: return
        // Any damage is cancelled, but only a player damager reaches the handler, as LEFT_CLICK.
        event.isCancelled = true
        (event.damager as? Player)?.let { npc.interact(it, PlayerNPC.ClickAction.LEFT_CLICK) }
    }
}
