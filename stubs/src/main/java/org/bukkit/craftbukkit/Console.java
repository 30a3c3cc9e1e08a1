// Part of the stand-in server that hosts the plugin here in place of Paper: a plain in-memory host.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.craftbukkit.inventory.CraftInventory;
import org.bukkit.damage.DamageSource;
import org.bukkit.damage.DamageType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

/**
 * The stand-in server's console: one command a line; a "#" that stands alone or starts the line
 * begins a comment, so "#00ff00" stays text. It lets a person act as
 * players; the commands are listed in README.md.
 */
public class Console {
    private final CraftServer server;

    public Console(CraftServer server) { this.server = server; }

    /** Usage: Console TEMPLATE_FOLDER RUN_FOLDER, commands on standard input. */
    public static void main(String[] args) throws Exception {
        CraftServer server = CraftServer.start(new File(args[0]), new File(args[1]), System.out);
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!console.run(line)) break;
        }
        System.exit(0);
    }

    /** Runs one line; false once the server is to stop. */
    public boolean run(String line) {
        String[] w = line.replaceAll("(^|\\s)#(\\s.*|$)", "").trim().split("\\s+");
        if (w[0].isEmpty()) return true;
        try {
            return command(w);
        } catch (RuntimeException e) {
            server.print("[console] " + String.join(" ", w) + ": " + e);
            return true;
        }
    }

    private CraftPlayer player(String name) {
        CraftPlayer player = server.getPlayer(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    private Entity entity(String ref) {
        if (server.getPlayer(ref) != null) return server.getPlayer(ref);
        int id = Integer.parseInt(ref.replace("#", ""));
        return server.getWorlds().stream().flatMap(world -> world.getEntities().stream())
            .filter(e -> e.getEntityId() == id).findFirst().orElseThrow(() -> new IllegalArgumentException("no entity " + ref));
    }

    private boolean call(Event event) {
        server.getPluginManager().callEvent(event);
        return !(event instanceof org.bukkit.event.Cancellable c && c.isCancelled());
    }

    private static int i(String s) { return Integer.parseInt(s); }
    private static double d(String s) { return Double.parseDouble(s); }

    private boolean command(String[] w) {
        switch (w[0]) {
            case "join" -> server.join(w[1]);
            case "quit" -> server.quit(player(w[1]));
            case "tp" -> {
                CraftPlayer p = player(w[1]);
                World world = w.length > 5 ? Bukkit.getWorld(w[5]) : p.getWorld();
                if (world == null) throw new IllegalArgumentException("no world " + w[5]);
                p.teleport(new Location(world, d(w[2]), d(w[3]), d(w[4])));
            }
            case "hold" -> player(w[1]).getInventory().setHeldItemSlot(i(w[2]));
            case "use" -> {
                CraftPlayer p = player(w[1]);
                ItemStack item = p.getInventory().getItem(p.getInventory().getHeldItemSlot());
                call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, item, EquipmentSlot.HAND));
            }
            case "click" -> {
                InventoryView view = player(w[1]).getOpenInventory();
                if (view == null) throw new IllegalStateException(w[1] + " has no open inventory");
                call(new InventoryClickEvent(view, i(w[2]), InventoryAction.PICKUP_ALL));
            }
            case "anvil" -> {
                InventoryView view = player(w[1]).getOpenInventory();
                if (view == null || view.getTopInventory().getType() != org.bukkit.event.inventory.InventoryType.ANVIL) {
                    throw new IllegalStateException(w[1] + " has no open anvil");
                }
                ItemStack result = new ItemStack(Material.PAPER);
                ItemMeta meta = result.getItemMeta();
                meta.setDisplayName(String.join(" ", Arrays.copyOfRange(w, 2, w.length)));
                result.setItemMeta(meta);
                view.getTopInventory().setItem(2, result);
                call(new InventoryClickEvent(view, 2, InventoryAction.PICKUP_ALL));
            }
            case "interact" -> {
                CraftPlayer p = player(w[1]);
                Entity target = entity(w[2]);
                if (!p.canSee(target)) throw new IllegalStateException(w[1] + " cannot see " + w[2]);
                call(new PlayerInteractEntityEvent(p, target));
            }
            case "attack" -> {
                CraftPlayer p = player(w[1]);
                Entity target = entity(w[2]);
                if (!p.canSee(target)) throw new IllegalStateException(w[1] + " cannot see " + w[2]);
                if (target instanceof LivingEntity living) living.damage(d(w[3]), p);
            }
            case "damage" -> player(w[1]).damage(d(w[2]), new DamageSource(DamageType.valueOf(w.length > 3 ? w[3] : "GENERIC"), null));
            case "break" -> {
                CraftPlayer p = player(w[1]);
                Block block = p.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4]));
                Material type = block.getType();
                if (call(new BlockBreakEvent(block, p))) {
                    block.setType(Material.AIR);
                    // One item of the block's own type drops; on Paper the block's loot decides,
                    // so stone, for one, drops cobblestone.
                    if (type != Material.AIR) p.getWorld().dropItem(block.getLocation(), new ItemStack(type));
                } else {
                    server.print("[" + p.getName() + "] (break cancelled)");
                }
            }
            case "place" -> {
                CraftPlayer p = player(w[1]);
                ItemStack held = p.getInventory().getItem(p.getInventory().getHeldItemSlot());
                if (held == null) throw new IllegalStateException(w[1] + " holds nothing");
                Block block = p.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4]));
                BlockState replaced = block.getState();
                block.setType(held.getType());
                if (call(new BlockPlaceEvent(block, replaced, held, p))) {
                    // One item is used up in every game mode; Paper leaves the stack untouched for
                    // a player in creative.
                    held.setAmount(held.getAmount() - 1);
                } else {
                    block.setType(replaced.getType());
                    server.print("[" + p.getName() + "] (place cancelled)");
                }
            }
            case "pickup" -> {
                CraftPlayer p = player(w[1]);
                for (Entity e : p.getNearbyEntities(2, 2, 2)) {
                    if (e instanceof Item item && call(new EntityPickupItemEvent(p, item))) {
                        p.getInventory().addItem(item.getItemStack());
                        item.remove();
                    }
                }
            }
            case "land" -> {
                Projectile projectile = (Projectile) entity(w[1]);
                Entity target = w.length > 2 ? entity(w[2]) : null;
                if (target != null) projectile.teleport(target.getLocation());
                if (call(new ProjectileHitEvent(projectile, target)) && projectile.isValid()) {
                    if (projectile instanceof Fireball && call(new EntityExplodeEvent(projectile))) {
                        projectile.getWorld().createExplosion(projectile.getLocation(), 1, true, true);
                        server.print("[explosion] " + projectile.getLocation());
                    }
                    projectile.remove();
                }
            }
            case "explode" -> {
                Entity e = entity(w[1]);
                if (call(new EntityExplodeEvent(e))) {
                    e.getWorld().createExplosion(e.getLocation(), 2, false, true);
                    server.print("[explosion] " + e.getLocation());
                    e.remove();
                }
            }
            case "spawn" -> {
                String type = w[1].charAt(0) + w[1].substring(1).toLowerCase(Locale.ROOT);
                Class<? extends Entity> kind;
                try {
                    kind = Class.forName("org.bukkit.entity." + type).asSubclass(Entity.class);
                } catch (ClassNotFoundException e) {
                    throw new IllegalArgumentException("no entity type " + w[1]);
                }
                Entity e = Bukkit.getWorld(w[5]).spawn(new Location(Bukkit.getWorld(w[5]), d(w[2]), d(w[3]), d(w[4])), kind, null,
                    CreatureSpawnEvent.SpawnReason.valueOf(w[6]));
                server.print("[spawn] " + (e.getWorld().getEntities().contains(e) ? e.toString() : w[1] + " cancelled"));
            }
            case "weather" -> {
                World world = Bukkit.getWorld(w[1]);
                boolean rain = w[2].equals("rain");
                if (call(new WeatherChangeEvent(world, rain))) world.setStorm(rain);
            }
            case "hunger" -> {
                CraftPlayer p = player(w[1]);
                FoodLevelChangeEvent event = new FoodLevelChangeEvent(p, p.getFoodLevel() - 1);
                if (call(event)) p.setFoodLevel(event.getFoodLevel());
            }
            case "drop" -> {
                CraftPlayer p = player(w[1]);
                int slot = p.getInventory().getHeldItemSlot();
                ItemStack held = p.getInventory().getItem(slot);
                if (held != null && call(new PlayerDropItemEvent(p))) {
                    // The whole held stack drops, and the event is fired before any item entity
                    // exists; Paper's drop key throws one item and passes the spawned entity in
                    // the event.
                    p.getWorld().dropItem(p.getLocation(), held);
                    p.getInventory().setItem(slot, null);
                }
            }
            case "respawn" -> {
                CraftPlayer p = player(w[1]);
                // The point is fixed at 0.5, 64, 0.5 in "world"; Paper starts from the player's
                // bed or anchor, or else the world spawn.
                PlayerRespawnEvent event = new PlayerRespawnEvent(p, new Location(Bukkit.getWorld("world"), 0.5, 64, 0.5));
                call(event);
                p.setHealth(p.getMaxHealth());
                p.teleport(event.getRespawnLocation());
            }
            case "cmd" -> server.dispatch(player(w[1]), String.join(" ", Arrays.copyOfRange(w, 2, w.length)));
            case "wait" -> server.tick((int) Math.round(d(w[1]) * 20));
            case "tick" -> server.tick(i(w[1]));
            case "show" -> show(player(w[1]));
            case "gui" -> {
                CraftPlayer p = player(w[1]);
                InventoryView view = p.getOpenInventory();
                if (view == null) {
                    server.print("[" + p.getName() + " gui] none");
                } else {
                    server.print("[" + p.getName() + " gui] " + view.getTitle());
                    ItemStack[] items = view.getTopInventory().getContents();
                    for (int s = 0; s < items.length; s++) {
                        if (items[s] != null) server.print("[" + p.getName() + " gui] slot " + s + ": " + describe(items[s]));
                    }
                }
            }
            case "entities" -> server.getWorlds().stream().filter(world -> w.length < 2 || world.getName().equals(w[1]))
                .flatMap(world -> world.getEntities().stream()).forEach(e -> server.print("[entities] " + e));
            case "block" -> server.print("[block] " + Bukkit.getWorld(w[1]).getBlockAt(i(w[2]), i(w[3]), i(w[4])).getType());
            case "stop" -> {
                server.getPlugin().onDisable();
                return false;
            }
            default -> throw new IllegalArgumentException("unknown command");
        }
        return true;
    }

    static String describe(ItemStack item) {
        StringBuilder s = new StringBuilder(item.getType() + " x" + item.getAmount());
        if (item.hasItemMeta()) {
            ItemMeta meta = item.getItemMeta();
            if (meta.hasDisplayName()) s.append(" \"").append(meta.getDisplayName().replaceAll("§.", "")).append('"');
            meta.getEnchants().forEach((e, level) -> s.append(' ').append(e).append(' ').append(level));
        }
        return s.toString();
    }

    private void show(CraftPlayer p) {
        String at = "[" + p.getName() + " show] ";
        Location l = p.getLocation();
        server.print(at + "world " + l.getWorld().getName());
        server.print(at + String.format(Locale.ROOT, "position %.1f %.1f %.1f", l.getX(), l.getY(), l.getZ()));
        server.print(at + "gamemode " + p.getGameMode());
        server.print(at + "health " + p.getHealth());
        server.print(at + "food " + p.getFoodLevel());
        String[] armour = {"boots", "leggings", "chestplate", "helmet", "offhand"};
        ItemStack[] items = p.getInventory().getContents();
        for (int s = 0; s < items.length; s++) {
            if (items[s] != null) server.print(at + (s < 36 ? "slot " + s : armour[s - 36]) + ": " + describe(items[s]));
        }
        p.getActivePotionEffects().forEach(e -> server.print(at + "effect " + e));
        if (p.getCompassTarget() != null) server.print(at + "compass " + p.getCompassTarget());
        Objective sidebar = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) sidebar.getEntriesByScore().forEach(line -> server.print(at + "sidebar " + line));
        if (p.getOpenInventory() != null) server.print(at + "open " + ((CraftInventory) p.getOpenInventory().getTopInventory()).getTitle());
    }
}
