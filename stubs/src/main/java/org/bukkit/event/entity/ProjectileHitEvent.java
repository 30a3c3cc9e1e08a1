// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class ProjectileHitEvent extends Event implements Cancellable {
    private final Projectile entity;
    private final Entity hitEntity;
    private boolean cancelled;

    /**
     * Cannot record a hit block, unlike Bukkit, whose other constructors also take the block and
     * the face that was hit.
     */
    public ProjectileHitEvent(Projectile entity, Entity hitEntity) { this.entity = entity; this.hitEntity = hitEntity; }
    public Projectile getEntity() { return entity; }
    public Entity getHitEntity() { return hitEntity; }
    @Override public boolean isCancelled() { return cancelled; }
    @Override public void setCancelled(boolean cancel) { cancelled = cancel; }
}
