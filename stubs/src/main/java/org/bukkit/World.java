// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;

/** A world in memory: a block is a material at a position, entities are kept in a list. */
public class World {
    private final String name;
    private final Map<String, Material> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long time;
    private boolean storm;
    private int weatherDuration;

    public World(String name) { this.name = name; }

    public String getName() { return name; }
    /**
     * Returns the value exactly as setTime stored it. In Bukkit the time of day wraps at 24000, so
     * on a fresh world setTime(30000) reads back as 6000.
     */
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public boolean hasStorm() { return storm; }
    public void setStorm(boolean storm) { this.storm = storm; }
    public int getWeatherDuration() { return weatherDuration; }
    public void setWeatherDuration(int duration) { this.weatherDuration = duration; }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
    public Material getType(int x, int y, int z) { return blocks.getOrDefault(x + "," + y + "," + z, Material.AIR); }
    public void setType(int x, int y, int z, Material type) { blocks.put(x + "," + y + "," + z, type); }

    public List<Entity> getEntities() {
        entities.removeIf(e -> !e.isValid());
        return new ArrayList<>(entities);
    }

    public void addEntity(Entity entity) { entities.add(entity); }
    public void removeEntity(Entity entity) { entities.remove(entity); }

    /**
     * Each entity counts by its location point here, whereas Bukkit tests entity hitboxes against
     * the box.
     */
    public List<Entity> getNearbyEntities(Location at, double dx, double dy, double dz) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : getEntities()) {
            Location l = e.getLocation();
            if (Math.abs(l.getX() - at.getX()) <= dx && Math.abs(l.getY() - at.getY()) <= dy && Math.abs(l.getZ() - at.getZ()) <= dz) found.add(e);
        }
        return found;
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        return spawn(location, type, null);
    }

    public <T extends Entity> T spawn(Location location, Class<T> type, Consumer<? super T> function) {
        return spawn(location, type, function, CreatureSpawnEvent.SpawnReason.CUSTOM);
    }

    /** Creatures announce themselves through CreatureSpawnEvent and stay out when it is cancelled. */
    public <T extends Entity> T spawn(Location location, Class<T> type, Consumer<? super T> function, CreatureSpawnEvent.SpawnReason reason) {
        T entity;
        try {
            entity = type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn " + type.getSimpleName(), e);
        }
        ((CraftEntity) entity).setLocation(location.clone());
        if (function != null) function.accept(entity);
        if (entity instanceof LivingEntity living) {
            CreatureSpawnEvent event = new CreatureSpawnEvent(living, reason);
            Bukkit.getPluginManager().callEvent(event);
            if (event.isCancelled()) return entity;
        }
        addEntity(entity);
        return entity;
    }

    public Item dropItem(Location location, ItemStack item) {
        return spawn(location, Item.class, i -> i.setItemStack(item.clone()));
    }

    /** Harms the living entities in reach; blocks are never broken here. */
    public boolean createExplosion(Location location, float power, boolean setFire, boolean breakBlocks) {
        // setFire is ignored here. Each living entity within power * 2 blocks on every axis takes
        // a flat power * 2 damage, with no falloff over distance as in Minecraft.
        for (Entity e : getNearbyEntities(location, power * 2, power * 2, power * 2)) {
            if (e instanceof LivingEntity living) living.damage(power * 2);
        }
        return true;
    }

    /** Nothing is drawn by the stand-in. */
    public void spawnParticle(Particle particle, Location location, int count) {
    }
}
