/*
 * Opens a four-row menu with one entry per loaded map in the second row. A map with no icon shows
 * as stone, and a map with no name shows an empty name. Clicking an entry closes the menu.
 */
package ad.julian.basewars.items.waiting

import ad.julian.basewars.BasewarsPlugin
import dev.triumphteam.gui.builder.item.ItemBuilder
import dev.triumphteam.gui.guis.Gui
import ad.julian.basewars.mccommon.mccommons.items.SpecialItem
import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.event.player.PlayerInteractEvent
import java.util.concurrent.atomic.AtomicInteger

class MapVoteItem : SpecialItem("map_vote") {

    override val item: ItemBuilder get() {
        return ItemBuilder.from(Material.GRASS_BLOCK)
            .name(Component.text("§cMap Vote"))
    }

    override fun onInteract(event: PlayerInteractEvent) {
        val gui = Gui.gui()
            .title(Component.text("Map Vote"))
            .rows(4)
            .create()

        gui.filler.fill(ItemBuilder.from(Material.GRAY_STAINED_GLASS_PANE).asGuiItem())
        // The counter sets each map's column: the first map gets 2, the next gets 3, and so on.
        val i = AtomicInteger(0)

        BasewarsPlugin.instance!!.maps.forEach { (_, map) ->
            val col = i.incrementAndGet() + 1

            gui.setItem(2, col, ItemBuilder.from(map.icon ?: Material.STONE)
                .name(Component.text(map.name ?: ""))
                .asGuiItem {event ->
                    gui.close(event.whoClicked)

                    // Cancelling the click keeps the map icon from being moved out of the menu.
                    event.isCancelled = true
                }
            )
        }

        gui.open(event.player)
    }
}
