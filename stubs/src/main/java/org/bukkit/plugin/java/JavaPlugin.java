// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private String name;
    private File dataFolder;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    /** Called by the host before onEnable, with what plugin.yml names. */
    public final void init(String name, File dataFolder, Map<String, PluginCommand> commands) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    @Override public String getName() { return name; }
    public File getDataFolder() { return dataFolder; }
    public PluginCommand getCommand(String name) { return commands.get(name); }

    public FileConfiguration getConfig() {
        if (config == null) config = FileConfiguration.load(new File(dataFolder, "config.yml"));
        return config;
    }

    public void saveConfig() { getConfig().save(new File(dataFolder, "config.yml")); }

    public void onEnable() {}
    public void onDisable() {}

    /** The host loads one plugin, so every class is provided by it. */
    public static JavaPlugin getProvidingPlugin(Class<?> clazz) { return ((CraftServer) Bukkit.getServer()).getPlugin(); }
}
