// Part of the stand-in server that hosts the plugin here in place of Paper: a plain in-memory host.
package org.bukkit.craftbukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.craftbukkit.inventory.CraftInventory;
import org.bukkit.craftbukkit.inventory.CraftMetaItem;
import org.bukkit.craftbukkit.scheduler.CraftScheduler;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * The stand-in server: keeps worlds, players and entities in memory, loads the plugin that plugin.yml
 * names from the class path, and prints every line that players are sent. Its folder holds the worlds,
 * plugins/ and registry/.
 */
public class CraftServer implements Server, ItemFactory {
    private final File folder;
    private final PrintStream out;
    private final List<String> output = new ArrayList<>();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final CraftPluginManager pluginManager = new CraftPluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private JavaPlugin plugin;
    private int lastEntityId;

    public CraftServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
        worlds.put("world", new World("world"));
    }

    /** Lays a fresh copy of the template folder at the given folder and starts a server there with the plugin enabled. */
    public static CraftServer start(File template, File folder, PrintStream out) {
        try {
            if (folder.exists()) {
                try (Stream<Path> old = Files.walk(folder.toPath())) {
                    old.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                }
            }
            copyFolder(template.toPath(), folder.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CraftServer server = new CraftServer(folder, out);
        server.loadPlugin();
        return server;
    }

    public static void copyFolder(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : files.toList()) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void loadPlugin() {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalStateException("No plugin.yml on the class path");
            Map<String, Object> description = new Yaml().load(in);
            String name = (String) description.get("name");
            Map<String, PluginCommand> commands = new LinkedHashMap<>();
            Map<String, Object> declared = (Map<String, Object>) description.getOrDefault("commands", Map.of());
            declared.keySet().forEach(c -> commands.put(c, new PluginCommand(c)));
            plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
            plugin.init(name, new File(folder, "plugins/" + name), commands);
            plugin.onEnable();
            print("[server] " + name + " enabled");
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the plugin", e);
        }
    }

    public static String plain(Component component) { return LegacyComponentSerializer.legacySection().serialize(component); }

    /** Prints a line with the § colour codes stripped, and keeps it for whoever reads the output. */
    public void print(String line) {
        String text = line.replaceAll("§.", "");
        output.add(text);
        out.println(text);
    }

    public List<String> getOutput() { return output; }
    public int nextEntityId() { return ++lastEntityId; }
    public JavaPlugin getPlugin() { return plugin; }
    public CraftScheduler getScheduler() { return scheduler; }
    public CraftPluginManager getPluginManager() { return pluginManager; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
    public File getWorldContainer() { return folder; }
    /**
     * A copy taken now; Paper returns a read-only view that follows later joins and quits.
     */
    public List<CraftPlayer> getOnlinePlayers() { return new ArrayList<>(players.values()); }
    public CraftPlayer getPlayer(String name) { return players.get(name); }
    public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }
    public World getWorld(String name) { return worlds.get(name); }
    public World createWorld(WorldCreator creator) { return worlds.computeIfAbsent(creator.name(), World::new); }

    public int broadcast(Component message) {
        print("[broadcast] " + plain(message));
        return players.size();
    }

    public Inventory createInventory(InventoryHolder holder, InventoryType type, int size, String title) {
        return new CraftInventory(holder, type, size, title);
    }

    /**
     * The material is ignored and a plain meta comes back each time; Paper gives a
     * material-specific meta, such as a skull meta, and null for AIR.
     */
    @Override public ItemMeta getItemMeta(Material material) { return new CraftMetaItem(); }

    /** Runs the scheduler for that many ticks. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) scheduler.tick();
    }

    public CraftPlayer join(String name) {
        World world = worlds.get("world");
        // Every player joins at 0.5, 64, 0.5 in "world"; Paper puts them at their saved position
        // or the world spawn.
        CraftPlayer player = new CraftPlayer(name, new Location(world, 0.5, 64, 0.5));
        world.addEntity(player);
        players.put(name, player);
        // Only PlayerJoinEvent fires; Paper fires the login events before it and broadcasts the
        // join message.
        pluginManager.callEvent(new org.bukkit.event.player.PlayerJoinEvent(player));
        return player;
    }

    public void quit(CraftPlayer player) {
        pluginManager.callEvent(new org.bukkit.event.player.PlayerQuitEvent(player));
        players.remove(player.getName());
        player.remove();
    }

    /** A player runs a command line such as "setconfig lobby.spawn $loc". */
    public void dispatch(CraftPlayer player, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            player.sendMessage("Unknown command: " + words[0]);
            return;
        }
        // The boolean result is dropped and no permission is checked; Paper sends the usage text
        // from plugin.yml when onCommand returns false.
        command.getExecutor().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
