// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.event.entity;

import org.bukkit.damage.DamageSource;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event implements Cancellable {
    private final Entity entity;
    private final DamageSource damageSource;
    private final double damage;
    private boolean cancelled;

    public EntityDamageEvent(Entity entity, DamageSource damageSource, double damage) {
        this.entity = entity; this.damageSource = damageSource; this.damage = damage;
    }
    public Entity getEntity() { return entity; }
    public DamageSource getDamageSource() { return damageSource; }
    /**
     * Returns the constructor's damage unchanged, whereas Bukkit sums the base damage and every
     * modifier.
     */
    public double getFinalDamage() { return damage; }
    @Override public boolean isCancelled() { return cancelled; }
    @Override public void setCancelled(boolean cancel) { cancelled = cancel; }
}
