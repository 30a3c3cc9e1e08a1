// Stand-in for the AnvilGUI library, which no registry here serves: opens an anvil inventory showing
// a text, hands what the player typed to onClick when the player takes the result, and runs the
// actions that onClick returns.
package ad.julian.basewars.mccommon.avilgui;

import java.util.List;
import java.util.function.BiFunction;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class AnvilGUI implements InventoryHolder, Listener {
    /** The anvil's result slot. */
    public static final int OUTPUT = 2;

    private final Player player;
    private final Inventory inventory;
    private final BiFunction<Integer, StateSnapshot, List<ResponseAction>> onClick;

    private AnvilGUI(Plugin plugin, Player player, String text, BiFunction<Integer, StateSnapshot, List<ResponseAction>> onClick) {
        this.player = player;
        this.onClick = onClick;
        this.inventory = Bukkit.createInventory(this, InventoryType.ANVIL, "Repair & Name");
        ItemStack input = new ItemStack(Material.PAPER);
        ItemMeta meta = input.getItemMeta();
        meta.setDisplayName(text);
        input.setItemMeta(meta);
        inventory.setItem(0, input);
        // The listener stays registered after the anvil closes, whereas the AnvilGUI library
        // unregisters its listener when its inventory closes.
        Bukkit.getPluginManager().registerEvents(this, plugin);
        player.openInventory(inventory);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Only the result slot reaches onClick here, whereas the library also hands clicks on the
        // two input slots to its handler.
        if (event.getInventory() != inventory || event.getRawSlot() != OUTPUT) return;
        event.setCancelled(true);
        ItemStack result = inventory.getItem(OUTPUT);
        String text = result != null && result.hasItemMeta() ? result.getItemMeta().getDisplayName() : "";
        for (ResponseAction action : onClick.apply(OUTPUT, new StateSnapshot(text, player))) {
            action.accept(this, player);
        }
    }

    /** Closes the anvil if the player still has it open. */
    public void closeInventory() {
        InventoryView view = player.getOpenInventory();
        if (view != null && view.getTopInventory() == inventory) player.closeInventory();
    }

    public record StateSnapshot(String text, Player player) {
        public String getText() { return text; }
        public Player getPlayer() { return player; }
    }

    @FunctionalInterface
    public interface ResponseAction {
        void accept(AnvilGUI gui, Player player);

        static ResponseAction close() {
            return (gui, player) -> gui.closeInventory();
        }
    }

    public static class Builder {
        private Plugin plugin;
        private String text = "";
        private BiFunction<Integer, StateSnapshot, List<ResponseAction>> onClick = (slot, state) -> List.of();

        public Builder plugin(Plugin plugin) {
            this.plugin = plugin;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder onClick(BiFunction<Integer, StateSnapshot, List<ResponseAction>> onClick) {
            this.onClick = onClick;
            return this;
        }

        public AnvilGUI open(Player player) {
            // No plugin check here, whereas the library's Builder.open throws when no plugin was
            // set.
            return new AnvilGUI(plugin, player, text, onClick);
        }
    }
}
