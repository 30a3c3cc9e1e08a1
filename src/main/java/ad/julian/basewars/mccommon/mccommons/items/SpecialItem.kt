package ad.julian.basewars.mccommon.mccommons.items

import ad.julian.basewars.mccommon.mccommons.PersistentDataContainerHelper
import dev.triumphteam.gui.builder.item.ItemBuilder
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.ItemStack
import org.bukkit.persistence.PersistentDataType
import java.util.function.Consumer

/**
 * An item that is known again by the id stored under "specialItem" in its persistent data.
 * PlayerInteractListener hands a right-click with it to onInteract.
 */
abstract class SpecialItem(private val id: String) : Listener {

    abstract val item: ItemBuilder

    abstract fun onInteract(event: PlayerInteractEvent)

    fun getId(): String = id

    fun create(): ItemStack = create(null)

    /**
     * begin may change the builder (amount, name) before the stack is built and tagged.
     */
    fun create(begin: Consumer<ItemBuilder>?): ItemStack {
        val builder = item
        begin?.accept(builder)
        return builder.pdc {
            it.set(PersistentDataContainerHelper.key(KEY), PersistentDataType.STRING, id)
        }.build()
    }

    fun shouldHandle(itemStack: ItemStack?): Boolean =
        itemStack != null && PersistentDataContainerHelper.get(itemStack, KEY) == id

    companion object {
        const val KEY = "specialItem"
    }
}
