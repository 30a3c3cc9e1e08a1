/*
 * Lifecycle callbacks for a game state, which is also a Bukkit event listener.
 */
package ad.julian.basewars.enums

import org.bukkit.event.Listener

interface GameStateAdapter : Listener {
    fun onStart()
    fun onEnd()

    fun scheduler()
    fun update()
}
