// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
