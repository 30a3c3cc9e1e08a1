/*
 * Reads string values that the plugin stored in the persistent data of item stacks and entities.
 * Keys are namespaced by the plugin that MCCommons holds, so MCCommons.setPlugin must run before
 * any call.
 */
package ad.julian.basewars.mccommon.mccommons

import org.bukkit.NamespacedKey
import org.bukkit.entity.Entity
import org.bukkit.inventory.ItemStack
import org.bukkit.persistence.PersistentDataContainer
import org.bukkit.persistence.PersistentDataType

object PersistentDataContainerHelper {

    fun key(key: String): NamespacedKey = NamespacedKey(MCCommons.getPlugin(), key)

    /**
     * The string stored under (plugin, key) in the stack's meta, or null.
     */
    fun get(itemStack: ItemStack, key: String): String? = get(itemStack.itemMeta?.persistentDataContainer, key)

    fun get(entity: Entity, key: String): String? = get(entity.persistentDataContainer, key)

    /**
     * A null container gives null, as for a stack whose itemMeta is null.
     */
    private fun get(container: PersistentDataContainer?, key: String): String? =
        container?.get(key(key), PersistentDataType.STRING)
}
