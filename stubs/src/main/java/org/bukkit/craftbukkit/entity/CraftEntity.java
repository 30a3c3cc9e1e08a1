// Part of the stand-in server that hosts the plugin here in place of Paper: a plain in-memory host.
package org.bukkit.craftbukkit.entity;

import java.util.List;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.CraftPersistentDataContainer;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.util.Vector;

/** An entity kept in memory: a position in a world and its data, numbered by its server in the order it was made. */
public class CraftEntity implements Entity {
    private final int id = ((CraftServer) Bukkit.getServer()).nextEntityId();
    private final CraftPersistentDataContainer container = new CraftPersistentDataContainer();
    private Location location;
    private boolean removed;
    private int fireTicks;
    private Vector velocity = new Vector(0, 0, 0);
    private Component customName;
    private boolean customNameVisible, invulnerable, silent, visibleByDefault = true;

    /** Places an entity that is not in a world yet. */
    public void setLocation(Location location) { this.location = location; }

    @Override public int getEntityId() { return id; }
    @Override public Location getLocation() { return location.clone(); }
    @Override public World getWorld() { return location.getWorld(); }

    /**
     * Always returns true and fires no teleport event, even for a player; Paper fires
     * PlayerTeleportEvent for players and returns false when it is cancelled.
     */
    @Override public boolean teleport(Location to) {
        World from = location.getWorld();
        location = to.clone();
        if (from != to.getWorld()) {
            from.removeEntity(this);
            to.getWorld().addEntity(this);
        }
        return true;
    }

    @Override public void remove() { removed = true; }
    @Override public boolean isDead() { return removed; }
    @Override public boolean isValid() { return !removed; }
    @Override public PersistentDataContainer getPersistentDataContainer() { return container; }

    @Override public List<Entity> getNearbyEntities(double x, double y, double z) {
        return getWorld().getNearbyEntities(location, x, y, z).stream().filter(e -> e != this).toList();
    }

    @Override public int getFireTicks() { return fireTicks; }
    @Override public void setFireTicks(int ticks) { fireTicks = ticks; }
    /**
     * Gives the stored vector itself, so changing it changes the velocity; Paper returns a new
     * Vector on each call.
     */
    @Override public Vector getVelocity() { return velocity; }
    @Override public void setVelocity(Vector velocity) { this.velocity = velocity; }
    @Override public Component customName() { return customName; }
    @Override public void customName(Component name) { customName = name; }
    @Override public String getCustomName() { return customName == null ? null : LegacyComponentSerializer.legacySection().serialize(customName); }
    @Override public void setCustomName(String name) { customName = name == null ? null : LegacyComponentSerializer.legacySection().deserialize(name); }
    @Override public boolean isCustomNameVisible() { return customNameVisible; }
    @Override public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
    @Override public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean isInvulnerable() { return invulnerable; }
    @Override public void setSilent(boolean silent) { this.silent = silent; }
    @Override public boolean isVisibleByDefault() { return visibleByDefault; }
    @Override public void setVisibleByDefault(boolean visible) { visibleByDefault = visible; }

    /**
     * Without a custom name this gives the Java class name, where Paper gives the name of the
     * entity type.
     */
    @Override public String getName() { return customName != null ? getCustomName() : getClass().getSimpleName(); }
    @Override public void sendMessage(String message) {}
    @Override public void sendMessage(Component message) {}

    @Override public String toString() { return "#" + id + " " + getClass().getSimpleName() + " \"" + getName() + "\" " + location; }
}
