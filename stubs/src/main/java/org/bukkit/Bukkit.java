// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.List;
import net.kyori.adventure.text.Component;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static CraftServer server;

    /**
     * A second call just replaces the server here, whereas Bukkit throws once a server has been
     * set.
     */
    public static void setServer(Server server) { Bukkit.server = (CraftServer) server; }
    public static Server getServer() { return server; }
    // Below 1.16.5 so that triumph-gui writes item names and lore through the plain ItemMeta
    // setters; newer versions make it reach into server internals that no stand-in has.
    public static String getBukkitVersion() { return "1.16.4-R0.1-SNAPSHOT"; }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
    public static ItemFactory getItemFactory() { return server; }
    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    public static Player getPlayer(String name) { return server.getPlayer(name); }
    public static List<World> getWorlds() { return server.getWorlds(); }
    public static World getWorld(String name) { return server.getWorld(name); }
    public static World createWorld(WorldCreator creator) { return server.createWorld(creator); }
    public static File getWorldContainer() { return server.getWorldContainer(); }
    public static int broadcast(Component message) { return server.broadcast(message); }
    /**
     * The text goes out as plain Component.text, so § colour codes stay literal characters.
     * Paper's broadcastMessage reads them as legacy formatting.
     */
    public static int broadcastMessage(String message) { return server.broadcast(Component.text(message)); }
    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return server.createInventory(holder, InventoryType.CHEST, size, title);
    }
    public static Inventory createInventory(InventoryHolder holder, InventoryType type, String title) {
        return server.createInventory(holder, type, type.getDefaultSize(), title);
    }
}
