/*
 * Flips the plugin-wide build-mode flag on each use and tells the sender the new state; arguments
 * are ignored and the command always counts as handled.
 */
package ad.julian.basewars.commands

import ad.julian.basewars.BasewarsPlugin
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender

class BuildCommand : CommandExecutor {
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean {
        val plugin = BasewarsPlugin.instance!!
        plugin.buildMode = !plugin.buildMode
        sender.sendMessage(if (plugin.buildMode) "§aBuild mode on" else "§cBuild mode off")
        return true
    }
}
