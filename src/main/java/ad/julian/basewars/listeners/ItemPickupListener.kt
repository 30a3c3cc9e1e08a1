/*
 * Outside build mode, turns items picked up by players into money. Ingots, diamonds and beacons
 * are priced per item and credited through moneyRepo, then the item entity is removed and the
 * pickup cancelled, so nothing reaches the inventory.
 */
package ad.julian.basewars.listeners

import ad.julian.basewars.BasewarsPlugin
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityPickupItemEvent

class ItemPickupListener : Listener {
    @EventHandler
    fun onItemPickup(event: EntityPickupItemEvent) {
        if (BasewarsPlugin.instance!!.buildMode) return
        if (event.entity !is Player) return

        val moneyRepo = BasewarsPlugin.instance!!.moneyRepo
        val item = event.item
        val itemStack = item.itemStack
        val player = event.entity as Player

        when (itemStack.type) {
            // Value is amount times a fixed rate: a stack of 3 gold ingots pays 3 * 50 = 150.
            Material.IRON_INGOT -> moneyRepo.addMoney(player, itemStack.amount * 10)
            Material.GOLD_INGOT -> moneyRepo.addMoney(player, itemStack.amount * 50)
            Material.DIAMOND -> moneyRepo.addMoney(player, itemStack.amount * 500)
            Material.BEACON -> moneyRepo.addMoney(player, itemStack.amount * 1000)
            else -> {}
        }

        // Runs for every type, including those matched by else, which vanish without paying
        // anything.
        item.remove()
        event.isCancelled = true
    }
}
