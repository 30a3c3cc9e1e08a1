/*
 * Keeps worlds dry: a change to rain is cancelled, the storm is cleared and its duration reset,
 * while changes to clear weather pass through.
 */
package ad.julian.basewars.listeners

import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.weather.WeatherChangeEvent

class TimeChangeListener : Listener {
    @EventHandler
    fun onWeatherChange(event: WeatherChangeEvent) {
        if (event.toWeatherState()) {
            event.isCancelled = true
            val world = event.world
            world.setStorm(false)
            world.weatherDuration = 0
        }
    }
}
