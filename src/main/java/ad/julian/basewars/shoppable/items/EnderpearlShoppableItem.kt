/*
 * Sells one ender pearl for 350 and puts a new pearl straight into the buyer's inventory on each
 * purchase.
 */
package ad.julian.basewars.shoppable.items

import dev.triumphteam.gui.builder.item.ItemBuilder
import ad.julian.basewars.shoppable.ShoppableItem
import org.bukkit.Material
import org.bukkit.entity.Player

class EnderpearlShoppableItem : ShoppableItem("Enderpearl", Material.ENDER_PEARL, 350) {
    override fun onBuy(player: Player) {
        player.inventory.addItem(
            ItemBuilder.from(Material.ENDER_PEARL).build()
        )
    }
}
