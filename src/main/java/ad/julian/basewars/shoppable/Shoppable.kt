/*
 * Base for shop entries: a name, a cost, a replaceable icon, and a purchase action that each
 * subclass supplies.
 */
package ad.julian.basewars.shoppable

import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

abstract class Shoppable(
    val name: String,
    icon: ItemStack,
    val cost: Int,
) {

    /**
     * Wraps the material in a fresh ItemStack.
     */
    constructor(
        name: String,
        icon: Material,
        cost: Int,
    ) : this(name, ItemStack(icon), cost)

    var icon: ItemStack = icon

    private val iconAmount = 1

    abstract fun onBuy(player: Player)
}
