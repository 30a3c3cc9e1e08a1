/*
 * Locks down player actions unless the plugin's buildMode flag is set. Item use is routed to the
 * matching special item, most block placement and all item drops are cancelled, and inventory
 * clicks are blocked while waiting. Hunger is held full, and right-clicking a villager tagged as a
 * shop opens the shop GUI. The hunger and villager handlers ignore buildMode. Every other handler
 * reads the plugin singleton, which must already be set when events fire.
 */
package ad.julian.basewars.listeners

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.enums.GameState
import ad.julian.basewars.huds.ShopGui
import ad.julian.basewars.items.SpecialItems
import ad.julian.basewars.mccommon.mccommons.PersistentDataContainerHelper
import ad.julian.basewars.mccommon.mccommons.items.SpecialItem
import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.entity.Villager
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.block.BlockPlaceEvent
import org.bukkit.event.entity.FoodLevelChangeEvent
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.event.player.PlayerDropItemEvent
import org.bukkit.event.player.PlayerInteractEntityEvent
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.persistence.PersistentDataType

class PlayerInteractListener : Listener {
    @EventHandler
    fun onInteract(event: PlayerInteractEvent) {
        val plugin = BasewarsPlugin.instance!!
        if (plugin.buildMode) {
            return
        }

        // Items without meta cannot carry the persistent tag, so they are ignored before the
        // lookup.
        if (event.item == null || !event.item!!.hasItemMeta() || event.item!!.itemMeta == null) {
            return
        }

        // An item without the special-item id tag ends the handler and leaves the event untouched.
        val specialItemId = PersistentDataContainerHelper.get(event.item!!, SpecialItem.KEY) ?: return

        // A linear scan finds the first entry whose id matches and lets it handle the event, so a
        // duplicate id would shadow later entries.
        for (item in SpecialItems.entries) {
            if (item.specialItem.getId() == specialItemId) {
                item.specialItem.onInteract(event)
                return
            }
        }
    }

    @EventHandler
    fun onPlace(event: BlockPlaceEvent) {
        val plugin = BasewarsPlugin.instance!!
        if (plugin.buildMode) {
            return
        }

        // Only white wool placed in game stays, and it decays: white for 60 ticks (3 s at 20
        // ticks/s), then gray for 100 ticks (5 s), then back to the replaced block.
        if (plugin.gameState == GameState.INGAME && event.itemInHand.type == Material.WHITE_WOOL) {
            // This is captured before the block changes so the last task can restore what was
            // there, e.g. air or water.
            val previousType: Material = event.blockReplacedState.type

            event.block.type = Material.WHITE_WOOL
            Bukkit.getScheduler().runTaskLater(BasewarsPlugin.instance!!, Runnable {
                event.block.type = Material.GRAY_WOOL
                Bukkit.getScheduler().runTaskLater(BasewarsPlugin.instance!!, Runnable {
                    event.block.type = previousType
                }, 100L)
            }, 60L)
            return
        }

        // Every other placement is cancelled, including wool outside INGAME.
        event.isCancelled = true
    }

    @EventHandler
    fun onInventoryInteract(event: InventoryClickEvent) {
        val plugin = BasewarsPlugin.instance!!
        if (plugin.buildMode) {
            return
        }

        // Clicks are blocked only while waiting; in other states they pass through.
        if (plugin.gameState == GameState.WAITING) {
            event.isCancelled = true
        }
    }

    @EventHandler
    fun onDrop(event: PlayerDropItemEvent) {
        val plugin = BasewarsPlugin.instance!!
        if (plugin.buildMode) {
            return
        }

        event.isCancelled = true
    }

    @EventHandler
    fun playerHunger(event: FoodLevelChangeEvent) {
        // The food level is pinned at 20, the maximum, on every change.
        event.foodLevel = 20
    }

    @EventHandler
    fun entityInteract(event: PlayerInteractEntityEvent) {
        if (event.rightClicked !is Villager) {
            return
        }
        val data = event.rightClicked.persistentDataContainer
        // The villager's basewars:type string sets its role; only "shop" opens a GUI.
        val res = data.get(NamespacedKey("basewars", "type"), PersistentDataType.STRING)

        if ("shop" == res) {
            val shopGui = ShopGui()
            shopGui.open(event.player)
        }
        // Every villager interaction is cancelled, shop or not, so the vanilla trade screen never
        // opens.
        event.isCancelled = true
    }
}
