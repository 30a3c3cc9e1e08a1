/*
 * Lists every loaded map as an icon that opens that map's config screen. It also offers an Add Map
 * button that takes a name through an anvil prompt, creates an empty maps.<name> section in the
 * plugin config, saves it and calls initMaps. The list is read only once, when the menu is built,
 * so a newly added map shows up the next time this screen is opened.
 */
package ad.julian.basewars.huds.config

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.mccommon.avilgui.AnvilGUI
import dev.triumphteam.gui.builder.item.ItemBuilder
import dev.triumphteam.gui.guis.Gui
import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.entity.Player

class AdminMapsGui {


    fun open(player: Player) {
        val gui = Gui.gui()
            .title(Component.text("§6Manage Worlds"))
            .rows(6)
            .create()

        gui.filler.fill(ItemBuilder.from(Material.GRAY_STAINED_GLASS_PANE).asGuiItem { it.isCancelled = true })

        // Add Map
        gui.setItem(2, 2, ItemBuilder.from(Material.OAK_SIGN)
            .name(Component.text("§aAdd Map"))
            .asGuiItem {
                it.isCancelled = true
                val anvil = AnvilGUI.Builder()
                anvil.plugin(BasewarsPlugin.instance!!).text("Enter your input").onClick { slot, state ->
                    BasewarsPlugin.instance!!.config.createSection("maps.${state.text}")
                    BasewarsPlugin.instance!!.saveConfig()
                    player.sendMessage(Component.text("§aMap ${state.text} added!"))
                    // This runs only after the section exists and has been saved, so the reload
                    // sees the new entry.
                    BasewarsPlugin.instance?.initMaps()
                    listOf(AnvilGUI.ResponseAction.close())
                }
                anvil.open(player)
            })

        // Maps list
        BasewarsPlugin.instance!!.maps.values.forEachIndexed { index, map ->
            val row = 3 + (index / 7)
            val col = 2 + (index % 7)
            // Maps without an icon show as grass. With seven per row, index 7 goes to row 4,
            // column 2.
            gui.setItem(row, col, ItemBuilder.from(map.icon ?: Material.GRASS_BLOCK)
                .name(Component.text("§a${map.name}"))
                .asGuiItem {
                    it.isCancelled = true
                    AdminMapConfigGui(map).open(player)
                })
        }

        gui.open(player)
    }
}
