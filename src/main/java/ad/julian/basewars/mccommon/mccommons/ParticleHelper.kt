package ad.julian.basewars.mccommon.mccommons

import org.bukkit.Location
import org.bukkit.Particle
import kotlin.math.cos
import kotlin.math.sin

object ParticleHelper {

    /**
     * Spreads count particles evenly on a flat circle of the given radius around the location.
     */
    fun createCircleParticles(location: Location, particle: Particle, radius: Double, count: Int) {
        for (i in 0 until count) {
            val angle = 2 * Math.PI * i / count
            val point = location.clone().add(radius * cos(angle), 0.0, radius * sin(angle))
            location.world.spawnParticle(particle, point, 1)
        }
    }
}
