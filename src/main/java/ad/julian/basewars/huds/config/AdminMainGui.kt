/*
 * Builds the top admin menu: three rows of gray panes with two buttons. One button opens the map
 * list. The other stores the clicking player's current position as the lobby spawn and writes the
 * config at once. Each call builds a fresh menu and keeps nothing.
 */
package ad.julian.basewars.huds.config

import ad.julian.basewars.BasewarsPlugin
import dev.triumphteam.gui.builder.item.ItemBuilder
import dev.triumphteam.gui.guis.Gui
import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.entity.Player

class AdminMainGui {


    fun open(player: Player) {
        val gui = Gui.gui()
            .title(Component.text("§6Admin Config"))
            .rows(3)
            .create()

        // The panes fill the empty slots first, so the buttons set afterwards replace them.
        // Cancelling the click stops players from taking a pane out.
        gui.filler.fill(ItemBuilder.from(Material.GRAY_STAINED_GLASS_PANE).asGuiItem { it.isCancelled = true })

        gui.setItem(2, 2, ItemBuilder.from(Material.GRASS_BLOCK)
            .name(Component.text("§aMaps"))
            .asGuiItem {
                it.isCancelled = true
                AdminMapsGui().open(player)
            })

        gui.setItem(2, 4, ItemBuilder.from(Material.ENDER_PEARL)
            .name(Component.text("§aSet Lobby Spawn"))
            .asGuiItem {
                it.isCancelled = true
                BasewarsPlugin.instance!!.setConfigLocation("lobby.spawn", player.location)
                BasewarsPlugin.instance!!.saveConfig()
            })

        gui.open(player)
    }
}
