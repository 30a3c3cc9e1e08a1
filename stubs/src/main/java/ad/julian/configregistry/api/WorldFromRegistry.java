// Stand-in for the world registry client, which no registry here serves: the registry is a local
// folder of world templates, set by the system property basewars.registry (by default registry/ in
// the server's folder).
package ad.julian.configregistry.api;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.craftbukkit.CraftServer;

public class WorldFromRegistry {
    private final String template;
    private World world;

    public WorldFromRegistry(String template) {
        this.template = template;
    }

    private File source() {
        File registry = new File(System.getProperty("basewars.registry", new File(Bukkit.getWorldContainer(), "registry").getPath()));
        File source = new File(registry, template);
        if (!source.isDirectory()) throw new IllegalStateException("Unknown world template: " + template);
        return source;
    }

    /** Copies the template into the server's world container. Callers on other threads wait for each other. */
    public void downloadWorld() {
        synchronized (WorldFromRegistry.class) {
            try {
                CraftServer.copyFolder(source().toPath(), new File(Bukkit.getWorldContainer(), template).toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Fetches the template unless that has happened, then creates or loads the world. */
    public WorldFromRegistry load() {
        synchronized (WorldFromRegistry.class) {
            if (!new File(Bukkit.getWorldContainer(), template).isDirectory()) downloadWorld();
            world = Bukkit.createWorld(new WorldCreator(template));
        }
        return this;
    }

    public boolean isLoaded() {
        return world != null;
    }

    /** The location stored under key (x, y, z, yaw, pitch) in this world, or null where the key is absent. */
    public Location getLocation(ConfigurationSection config, String key) {
        if (!config.contains(key)) return null;
        return new Location(Bukkit.getWorld(template), config.getDouble(key + ".x"), config.getDouble(key + ".y"),
            config.getDouble(key + ".z"), (float) config.getDouble(key + ".yaw"), (float) config.getDouble(key + ".pitch"));
    }
}
