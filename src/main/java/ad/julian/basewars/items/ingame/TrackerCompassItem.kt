/*
 * On each IngameSchedulerEvent, this points the compass of each plugin player whose inventory
 * holds a stack that passes shouldHandle. The compass aims at the closest player on a team the
 * holder does not belong to. Right-clicking the compass does nothing.
 */
package ad.julian.basewars.items.ingame

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.events.IngameSchedulerEvent
import dev.triumphteam.gui.builder.item.ItemBuilder
import ad.julian.basewars.mccommon.mccommons.items.SpecialItem
import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.enchantments.Enchantment
import org.bukkit.event.EventHandler
import org.bukkit.event.player.PlayerInteractEvent

class TrackerCompassItem : SpecialItem("tracker_compass") {

    override val item: ItemBuilder get() {
        return ItemBuilder.from(Material.COMPASS)
            .name(Component.text("§aTracker-Kompass"))
            .lore(Component.text("Show nearest player"))
            .enchant(Enchantment.LUCK_OF_THE_SEA, 1)
            .glow(true)
    }

    override fun onInteract(event: PlayerInteractEvent) {

    }

    @EventHandler
    fun onScheduler(event: IngameSchedulerEvent) {
        BasewarsPlugin.instance?.getPlayers()?.forEach { player ->
            val stack = player.inventory.find { it != null && shouldHandle(it) }

            if (!shouldHandle(stack)) {
                return@forEach
            }

            // Teams whose player list contains this player are dropped, so a player on no team
            // gets every team member as a candidate.
            val otherTeamPlayers = BasewarsPlugin.instance?.teams
                ?.filter { !it.value.players.contains(player) }
                ?.flatMap { it.value.players }

            // Squared distances sort the same as real distances without taking a root; for
            // example, 9 beats 16. minByOrNull yields null when there are no opposing players.
            val nearest = otherTeamPlayers?.filter { it != player }
                ?.minByOrNull { it.location.distanceSquared(player.location) }

            // With no candidate, the previous compass target stays in place.
            if (nearest != null) {
                player.compassTarget = nearest.location
            }
        }
    }
}
