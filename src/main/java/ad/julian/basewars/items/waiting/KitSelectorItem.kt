/*
 * Opens a five-row chest menu when the item is used, with one entry per loaded kit. Clicking an
 * entry stores that kit in selectedKits for the player who clicked, then closes the menu. Each
 * entry shows the kit's icon, display name and description, and the kit the opening player has
 * already picked is marked with an enchantment.
 */
package ad.julian.basewars.items.waiting

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.kits.Kit
import dev.triumphteam.gui.builder.item.ItemBuilder
import dev.triumphteam.gui.guis.Gui
import ad.julian.basewars.mccommon.mccommons.items.SpecialItem
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.TextColor
import org.bukkit.Material
import org.bukkit.enchantments.Enchantment
import org.bukkit.entity.Player
import org.bukkit.event.player.PlayerInteractEvent
import java.util.concurrent.atomic.AtomicInteger

class KitSelectorItem : SpecialItem("kit_selector") {

    override val item: ItemBuilder get() {
        return ItemBuilder.from(Material.CHEST)
            .name(Component.text("§cKit Selector"))
    }

    override fun onInteract(event: PlayerInteractEvent) {
        val gui = Gui.gui()
            .title(Component.text("Kit Selector"))
            .rows(5)
            .create()

        // Filling first puts glass panes in every slot, and the setItem calls below then replace
        // the panes in their own slots.
        gui.filler.fill(ItemBuilder.from(Material.GRAY_STAINED_GLASS_PANE).asGuiItem())
        // The counter gives each kit a column in the second row: the first kit gets 1 + 1 = 2, the
        // second gets 3, so entries start one column in from the edge.
        val i = AtomicInteger(0)

        BasewarsPlugin.instance!!.kits.forEach { (_, kit: Kit) ->
            val col = i.incrementAndGet() + 1

            gui.setItem(2, col, ItemBuilder.from(kit.icon!!)
                .name(Component.text(kit.displayName!!))
                .enchant(hashMapOf<Enchantment, Int>().apply {
                    // Only the kit the opening player currently has selected gets an enchantment,
                    // which marks the choice; every other kit gets an empty map.
                    if(BasewarsPlugin.instance!!.selectedKits[event.player] == kit) {
                        this[Enchantment.AQUA_AFFINITY] = 1
                    }
                })
                .lore(Component.text(kit.description!!).color(TextColor.color(0x2C2C2C)))
                .asGuiItem { event ->
                    BasewarsPlugin.instance!!.selectedKits[event.whoClicked as Player] = kit
                    gui.close(event.whoClicked)
                    // Cancelling the click keeps the kit icon from being taken out of the menu.
                    event.isCancelled = true
                }
            )
        }

        gui.open(event.player)
    }
}
