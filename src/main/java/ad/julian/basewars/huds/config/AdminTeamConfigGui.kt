/*
 * Edits one team of one map. Three buttons store the player's position as the team's spawn, beacon
 * or shop location. Anvil prompts rename the team or set its color, and a barrier button deletes
 * the team. Every change is followed by saveConfig. After a rename or removal, a newly built map
 * screen is opened so its team list is read again from the changed config.
 */
package ad.julian.basewars.huds.config

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.GameMap
import ad.julian.basewars.mccommon.avilgui.AnvilGUI
import dev.triumphteam.gui.builder.item.ItemBuilder
import dev.triumphteam.gui.guis.Gui
import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.entity.Player

class AdminTeamConfigGui(private val map: GameMap, private val teamKey: String) {


    fun open(player: Player) {
        val gui = Gui.gui()
            .title(Component.text("§6Config Team - $teamKey"))
            .rows(4)
            .create()

        gui.filler.fill(ItemBuilder.from(Material.GRAY_STAINED_GLASS_PANE).asGuiItem { it.isCancelled = true })

        // Every team setting in the map config lives under this key, for example teams.red for
        // teamKey red. Rename and remove act on the key as a whole.
        val path = "teams.$teamKey"

        // Set Spawn, Beacon, Shop
        val locs = listOf(
            Triple("Spawn", Material.GRASS_BLOCK, "$path.spawn"),
            Triple("Beacon", Material.BEACON, "$path.beacon"),
            Triple("Shop", Material.EMERALD_BLOCK, "$path.shop")
        )

        // Each entry becomes a button on row 2, in columns 2 to 4, in list order. For teamKey red,
        // the Beacon button stores its location at maps.<map name>.teams.red.beacon.
        locs.forEachIndexed { index, (name, mat, loc) ->
            gui.setItem(2, 2 + index, ItemBuilder.from(mat)
                .name(Component.text("§aSet $name"))
                .asGuiItem {
                    it.isCancelled = true
                    // The stored location is the admin's position at click time, under the map
                    // where Team.getLocation reads it, and saved at once.
                    BasewarsPlugin.instance!!.setConfigLocation("maps.${map.name}.$loc", player.location)
                    BasewarsPlugin.instance!!.saveConfig()
                    player.sendMessage(Component.text("§a$teamKey $name location set!"))
                })
        }

        // Rename
        gui.setItem(3, 2, ItemBuilder.from(Material.NAME_TAG)
            .name(Component.text("§aRename Team"))
            .asGuiItem {
                it.isCancelled = true
                val anvil = AnvilGUI.Builder()
                anvil.plugin(BasewarsPlugin.instance!!).text("Enter your input").onClick { slot, state ->
                    val section = map.config.getConfigurationSection(path)!!
                    val targetSection = map.config.createSection("teams.${state.text}")
                    section.getKeys(false).forEach {
                        targetSection.set(it, section.get(it))
                    }
                    // The old section is cleared only after the copy. Clearing it first would lose
                    // the team's settings; kept under the same name it is the new section itself.
                    if (state.text != teamKey) map.config.set(path, null)
                    BasewarsPlugin.instance!!.saveConfig()
                    player.sendMessage(Component.text("§aTeam renamed to ${state.text}"))
                    // A new map screen is built so that the team appears under its new key.
                    AdminMapConfigGui(map).open(player)
                    listOf(AnvilGUI.ResponseAction.close())
                }
                anvil.open(player)
            })

        // Color
        gui.setItem(3, 3, ItemBuilder.from(Material.INK_SAC)
            .name(Component.text("§aChange Color (#HEX)"))
            .asGuiItem {
                it.isCancelled = true
                val anvil = AnvilGUI.Builder()
                anvil.plugin(BasewarsPlugin.instance!!).text("Enter your input").onClick { slot, state ->
                    map.config.set("$path.color", state.text)
                    BasewarsPlugin.instance!!.saveConfig()
                    player.sendMessage(Component.text("§aColor updated to ${state.text}"))
                    listOf(AnvilGUI.ResponseAction.close())
                }
                anvil.open(player)
            })

        // Remove
        gui.setItem(3, 4, ItemBuilder.from(Material.BARRIER)
            .name(Component.text("§cRemove Team"))
            .asGuiItem {
                it.isCancelled = true
                // Setting the path to null removes the whole team section in the map config,
                // including its color and every key below it.
                map.config.set(path, null)
                BasewarsPlugin.instance!!.saveConfig()
                player.sendMessage(Component.text("§cTeam $teamKey removed!"))
                AdminMapConfigGui(map).open(player)
            })

        gui.open(player)
    }
}
