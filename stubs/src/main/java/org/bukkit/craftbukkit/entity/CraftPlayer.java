// Part of the stand-in server that hosts the plugin here in place of Paper: a plain in-memory host.
package org.bukkit.craftbukkit.entity;

import java.util.HashSet;
import java.util.Set;
import net.kyori.adventure.text.Component;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.craftbukkit.inventory.CraftInventory;
import org.bukkit.craftbukkit.inventory.CraftInventoryPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

/** A player acted by the console; what the player is sent is printed. */
public class CraftPlayer extends CraftLivingEntity implements Player {
    private final String name;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);
    private final Set<Entity> shown = new HashSet<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private float exp;
    private int level;
    private int foodLevel = 20;
    private Location compassTarget;
    private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
    private InventoryView openView;

    public CraftPlayer(String name, Location location) {
        this.name = name;
        setLocation(location);
    }

    private static CraftServer server() { return (CraftServer) Bukkit.getServer(); }

    @Override public String getName() { return name; }
    @Override public void sendMessage(String message) { server().print("[" + name + "] " + message); }
    @Override public void sendMessage(Component message) { sendMessage(CraftServer.plain(message)); }
    @Override public void sendActionBar(Component message) { server().print("[" + name + " actionbar] " + CraftServer.plain(message)); }
    @Override public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        server().print("[" + name + " title] " + title + " / " + subtitle);
    }

    /**
     * Only sends a message: the player is not removed, no PlayerDeathEvent fires and health stays
     * 0, while Paper fires the death event and leads on to a respawn.
     */
    @Override protected void die() { sendMessage("You died"); }

    @Override public PlayerInventory getInventory() { return inventory; }
    /**
     * Null when nothing is open, whereas Paper always gives a view, the player's own inventory
     * when no other is open.
     */
    @Override public InventoryView getOpenInventory() { return openView; }

    @Override public InventoryView openInventory(Inventory inv) {
        closeInventory();
        InventoryView view = new InventoryView(inv, this, ((CraftInventory) inv).getTitle());
        InventoryOpenEvent event = new InventoryOpenEvent(view);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return null;
        openView = view;
        return view;
    }

    @Override public void closeInventory() {
        if (openView == null) return;
        InventoryView view = openView;
        openView = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
    }

    @Override public boolean isSleeping() { return false; }
    @Override public void updateInventory() {}
    @Override public GameMode getGameMode() { return gameMode; }
    @Override public void setGameMode(GameMode mode) { gameMode = mode; }
    @Override public Location getCompassTarget() { return compassTarget; }
    @Override public void setCompassTarget(Location location) { compassTarget = location; }
    @Override public Scoreboard getScoreboard() { return scoreboard; }
    @Override public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
    @Override public float getExp() { return exp; }
    @Override public void setExp(float exp) { this.exp = exp; }
    @Override public int getLevel() { return level; }
    @Override public void setLevel(int level) { this.level = level; }
    @Override public int getFoodLevel() { return foodLevel; }
    @Override public void setFoodLevel(int level) { foodLevel = level; }
    @Override public void playSound(Location location, Sound sound, float volume, float pitch) {}
    /**
     * The plugin argument is ignored, so one show undoes hides made by any plugin; Paper keeps
     * hides per plugin.
     */
    @Override public void showEntity(Plugin plugin, Entity entity) { shown.add(entity); }
    @Override public void hideEntity(Plugin plugin, Entity entity) { shown.remove(entity); }
    @Override public boolean canSee(Entity entity) { return entity.isVisibleByDefault() || shown.contains(entity); }
}
