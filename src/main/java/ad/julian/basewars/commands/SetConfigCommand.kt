/*
 * Handles the admin config command: with no arguments it opens the admin GUI, otherwise it writes
 * the second argument into the plugin config under the key given first and saves it to disk.
 */
package ad.julian.basewars.commands

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.huds.config.AdminMainGui
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

class SetConfigCommand : CommandExecutor {
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean {
        // Returning false here and below makes Bukkit also show the command's usage text.
        if (args.isEmpty()) {
            AdminMainGui().open(sender as Player)
            return false
        }
        if (args.size < 2) {
            return false
        }
        val basewarsPlugin = BasewarsPlugin.instance!!
        val config = basewarsPlugin.config
        val key = args[0]
        val value = args[1]
        when (value) {
            // "$loc" stores the sender's current location under the key
            "\$loc" -> {
                val player = sender as Player
                val location = player.location
                basewarsPlugin.setConfigLocation(key, location)
            }
            else -> config[key] = value
        }
        // Runs after either branch, so a location or a plain string value is persisted straight
        // away.
        basewarsPlugin.saveConfig()
        return true
    }
}
