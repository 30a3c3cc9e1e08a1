/*
 * Shortens the lobby countdown so a round starts soon, but only while the game is waiting;
 * otherwise it tells the sender a round is already running.
 */
package ad.julian.basewars.commands

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.enums.GameState
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender

class StartCommand : CommandExecutor {
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean {
        if (BasewarsPlugin.instance!!.gameState != GameState.WAITING) {
            sender.sendMessage("§cA round is already running!")
            return true
        }
        // Just above 10, so the countdown still fetches the map at 10 and checks the teams at 0.
        val adapter = GameState.WAITING_ADAPTER
        // The timer is only ever lowered: 30 becomes 11, while 5 stays 5, so using the command
        // again never lengthens the wait.
        if (adapter.lobbyTimer > 11) adapter.lobbyTimer = 11
        sender.sendMessage("§aThe round starts in ${adapter.lobbyTimer} seconds")
        return true
    }
}
