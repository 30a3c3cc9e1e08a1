/*
 * Opens a four-row menu listing every team in the second row, using the team's material (barrier
 * if it has none) and showing its name in the team's color. Clicking an entry assigns the clicker
 * to that team through setPlayerTeam, sends a German chat line naming the team, and closes the
 * menu.
 */
package ad.julian.basewars.items.waiting

import ad.julian.basewars.BasewarsPlugin
import dev.triumphteam.gui.builder.item.ItemBuilder
import dev.triumphteam.gui.guis.Gui
import ad.julian.basewars.mccommon.mccommons.items.SpecialItem
import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.player.PlayerInteractEvent
import java.util.concurrent.atomic.AtomicInteger

class TeamSelectorItem : SpecialItem("team_selector") {

    override val item: ItemBuilder get() {
        return ItemBuilder.from(Material.BLUE_BANNER)
            .name(Component.text("§cTeam Selector"))
    }

    override fun onInteract(event: PlayerInteractEvent) {
        val gui = Gui.gui()
            .title(Component.text("Gui Title"))
            .rows(4)
            .create()

        gui.filler.fill(ItemBuilder.from(Material.GRAY_STAINED_GLASS_PANE).asGuiItem())
        // The counter places teams from column 2 onward, one column per team in map order.
        val i = AtomicInteger(0)

        BasewarsPlugin.instance!!.teams.forEach { (_, team) ->
            val col = i.incrementAndGet() + 1

            gui.setItem(2, col, ItemBuilder.from(team.material ?: Material.BARRIER)
                .name(Component.text(team.name).color(team.color))
                .asGuiItem { event ->
                    BasewarsPlugin.instance!!.setPlayerTeam(event.whoClicked as Player, team)
                    // The message is sent only after setPlayerTeam returns.
                    event.whoClicked.sendMessage("Du bist nun im Team ${team.name}")
                    gui.close(event.whoClicked)
                    // Cancelling the click keeps the team icon from being taken out of the menu.
                    event.isCancelled = true
                }
            )
        }

        gui.open(event.player)
    }
}
