/*
 * Stops world-driven mob spawning: natural spawns, patrols, village defence and village invasions
 * are cancelled, while spawns for any other reason go through unchanged.
 */
package ad.julian.basewars.listeners

import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.CreatureSpawnEvent

class CreatureSpawnListener : Listener {
    @EventHandler
    fun onMobSpawn(event: CreatureSpawnEvent) {
        // Any reason outside these four returns early and leaves the event alone.
        if (event.spawnReason != CreatureSpawnEvent.SpawnReason.NATURAL
            && event.spawnReason != CreatureSpawnEvent.SpawnReason.PATROL
            && event.spawnReason != CreatureSpawnEvent.SpawnReason.VILLAGE_DEFENSE
            && event.spawnReason != CreatureSpawnEvent.SpawnReason.VILLAGE_INVASION
        ) {
            return
        }

        event.isCancelled = true
    }
}
