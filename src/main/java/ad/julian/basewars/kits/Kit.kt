/*
 * Base for kits: subclasses fill the player's inventory in apply and, as Listeners, react to
 * events after checking shouldHandle.
 */
package ad.julian.basewars.kits

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.enums.GameState
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.Listener

abstract class Kit(
    val name: String?,
    val displayName: String?,
    val description: String?,
    var icon: Material?
) : Listener {

    abstract fun apply(player: Player)

    fun shouldHandle(): Boolean {
        return !BasewarsPlugin.instance!!.buildMode && BasewarsPlugin.instance!!.gameState == GameState.INGAME
    }

    /**
     * True only in game, outside build mode, when the plugin's kit for this player is this
     * instance.
     */
    fun shouldHandle(player: Player): Boolean {
        return shouldHandle() && BasewarsPlugin.instance!!.getPlayerKit(player) == this
    }
}
