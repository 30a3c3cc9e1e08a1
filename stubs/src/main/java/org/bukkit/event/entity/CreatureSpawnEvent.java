// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Only six of the spawn reasons that Bukkit defines exist in this stub.
 */
public class CreatureSpawnEvent extends Event implements Cancellable {
    public enum SpawnReason { NATURAL, PATROL, VILLAGE_DEFENSE, VILLAGE_INVASION, SPAWNER_EGG, CUSTOM }

    private final LivingEntity entity;
    private final SpawnReason spawnReason;
    private boolean cancelled;

    public CreatureSpawnEvent(LivingEntity entity, SpawnReason spawnReason) { this.entity = entity; this.spawnReason = spawnReason; }
    public LivingEntity getEntity() { return entity; }
    public SpawnReason getSpawnReason() { return spawnReason; }
    @Override public boolean isCancelled() { return cancelled; }
    @Override public void setCancelled(boolean cancel) { cancelled = cancel; }
}
