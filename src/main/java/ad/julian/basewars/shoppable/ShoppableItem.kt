/*
 * Turns lambdas and item sources into anonymous ShoppableItem objects. Every overload ends in the
 * ItemStack create, whose object runs the lambda with the buyer as receiver.
 */
package ad.julian.basewars.shoppable

import ad.julian.basewars.items.SpecialItems
import dev.triumphteam.gui.builder.item.ItemBuilder
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

abstract class ShoppableItem : Shoppable {
    constructor(name: String, icon: ItemStack, cost: Int) : super(name, icon, cost)
    constructor(name: String, icon: Material, cost: Int) : super(name, icon, cost)

    companion object {

        fun create(name: String, icon: ItemStack, cost: Int, onBuy: Player.() -> Unit) =
            object : ShoppableItem(name, icon, cost) {
                override fun onBuy(player: Player) {
                    onBuy.invoke(player)
                }
            }

        fun create(name: String, icon: Material, cost: Int, onBuy: Player.() -> Unit) =
            create(name, ItemStack(icon), cost, onBuy)

        // The item is created once for the icon and again on every purchase, so each buyer gets a
        // new stack.
        fun create(name: String, item: SpecialItems, price: Int) =
            create(name, item.create(), price) {
                inventory.addItem(item.create())
            }

        // The supplier runs once now for the icon and once per purchase.
        fun create(name: String, item: () -> ItemStack, cost: Int) =
            create(name, item(), cost) {
                inventory.addItem(item())
            }

        // The builder is built now for the icon and rebuilt on each purchase.
        fun builder(name: String, supplier: () -> ItemBuilder, price: Int) =
            create(name, supplier().build(), price) {
                inventory.addItem(supplier().build())
            }
    }
}
