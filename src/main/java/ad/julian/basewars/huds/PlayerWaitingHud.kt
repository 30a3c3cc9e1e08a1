/*
 * Replaces a waiting player's whole inventory with three selector items in hotbar slots 0, 4 and
 * 8, dropping anything held before.
 */
package ad.julian.basewars.huds

import ad.julian.basewars.items.SpecialItems
import org.bukkit.entity.Player

class PlayerWaitingHud {

    fun giveItems(player: Player) {
        val inventory = player.inventory
        inventory.clear()
        inventory.setItem(0, SpecialItems.TEAM_SELECTOR.create())
        inventory.setItem(4, SpecialItems.KIT_SELECTOR.create())
        inventory.setItem(8, SpecialItems.MAP_VOTE.create())
    }

}
