/*
 * Shop entry costing 100 whose icon and purchase are both eight white wool.
 */
package ad.julian.basewars.shoppable

import dev.triumphteam.gui.builder.item.ItemBuilder
import org.bukkit.Material
import org.bukkit.entity.Player

class WoolShoppableItem : ShoppableItem(
    "wool",
    ItemBuilder.from(Material.WHITE_WOOL).amount(8).build(),
    100
) {
    override fun onBuy(player: Player) {
        // A new stack is built per purchase.
        player.inventory.addItem(ItemBuilder.from(Material.WHITE_WOOL).amount(8).build())
    }
}
