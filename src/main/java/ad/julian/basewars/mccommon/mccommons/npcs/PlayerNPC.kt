/*
 * Builds a named Mannequin NPC through chained setters, spawns it hidden from everyone but one
 * viewer, and passes clicks on to a stored handler. The registry that creates it matches events to
 * its entity and calls interact. spawn needs location set first, and remove hides and deletes only
 * the most recently spawned entity.
 */
package ad.julian.basewars.mccommon.mccommons.npcs

import net.kyori.adventure.text.Component
import org.bukkit.Location
import org.bukkit.entity.Mannequin
import org.bukkit.entity.Player
import org.bukkit.plugin.Plugin

/**
 * A player-shaped entity that one viewer sees. Its registry hands clicks on it to onInteract.
 */
class PlayerNPC(private val plugin: Plugin) {

    enum class ClickAction { RIGHT_CLICK, LEFT_CLICK }

    private var name: String = "NPC"
    private var location: Location? = null
    private var displayName: Component? = null
    /**
     * Null until onInteract is called; until then interact does nothing.
     */
    private var handler: ((Player?, ClickAction?) -> Unit)? = null
    var entity: Mannequin? = null
        private set

    fun name(name: String) = apply { this.name = name }

    fun location(location: Location) = apply { this.location = location }

    fun displayName(displayName: Component) = apply { this.displayName = displayName }

    fun onInteract(handler: (Player?, ClickAction?) -> Unit) {
        this.handler = handler
    }

    fun interact(player: Player, clickAction: ClickAction) {
        handler?.invoke(player, clickAction)
    }

    fun spawn(viewer: Player) {
        // Throws if location was never set. Each call spawns a new entity and replaces this
        // reference.
        entity = location!!.world.spawn(location!!, Mannequin::class.java) {
            it.setVisibleByDefault(false)
            it.customName(displayName ?: Component.text(name))
            it.isCustomNameVisible = true
        }
        viewer.showEntity(plugin, entity!!)
    }

    fun remove(viewer: Player) {
        entity?.let {
            viewer.hideEntity(plugin, it)
            it.remove()
        }
    }
}
