/*
 * Shows one map's settings. One button asks for a name in an anvil prompt and creates an empty
 * team section in the map's config. Another records the player's position as the map's spectator
 * spawn. There is also one banner per existing team, which opens that team's own settings screen.
 * The team banners are read from the map config each time open runs, so a freshly built screen
 * reflects teams that were added, renamed or removed.
 */
package ad.julian.basewars.huds.config

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.GameMap
import ad.julian.basewars.mccommon.avilgui.AnvilGUI
import dev.triumphteam.gui.builder.item.ItemBuilder
import dev.triumphteam.gui.guis.Gui
import ad.julian.basewars.mccommon.mccommons.hexToNearestBanner
import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.entity.Player

class AdminMapConfigGui(private val map: GameMap) {


    fun open(player: Player) {
        val gui = Gui.gui()
            .title(Component.text("§6Config Map - ${map.name}"))
            .rows(6)
            .create()

        gui.filler.fill(ItemBuilder.from(Material.GRAY_STAINED_GLASS_PANE).asGuiItem { it.isCancelled = true })

        // Add Team
        gui.setItem(2, 2, ItemBuilder.from(Material.WHITE_BANNER)
            .name(Component.text("§aAdd Team"))
            .asGuiItem {
                it.isCancelled = true
                val anvil = AnvilGUI.Builder()
                anvil.plugin(BasewarsPlugin.instance!!).text("Enter your input").onClick { slot, state ->
                    map.config.createSection("teams.${state.text}")
                    BasewarsPlugin.instance!!.saveConfig()
                    player.sendMessage(Component.text("§aTeam ${state.text} added!"))
                    listOf(AnvilGUI.ResponseAction.close())
                }
                anvil.open(player)
            })

        // Set Spectator Spawn
        gui.setItem(2, 4, ItemBuilder.from(Material.ENDER_EYE)
            .name(Component.text("§aSet Spectator Spawn"))
            .asGuiItem {
                it.isCancelled = true
                BasewarsPlugin.instance!!.setConfigLocation("maps.${map.name}.spectator.spawn", player.location)
                player.sendMessage(Component.text("§aSpectator spawn set!"))
                BasewarsPlugin.instance!!.saveConfig()
            })

        // Teams list
        val teamsConfig = map.config.getConfigurationSection("teams")
        teamsConfig?.getKeys(false)?.forEachIndexed { index, teamKey ->
            val row = 3 + (index / 7)
            val col = 2 + (index % 7)
            // A team with no color key falls back to #FFF before it is turned into a banner
            // material.
            val color = teamsConfig.getString("$teamKey.color", "#FFF") ?: "#FFF"
            gui.setItem(row, col, ItemBuilder.from(color.hexToNearestBanner())
                .name(Component.text("§a$teamKey"))
                .asGuiItem {
                    it.isCancelled = true
                    AdminTeamConfigGui(map, teamKey).open(player)
                })
        }

        gui.open(player)
    }
}
