/*
 * Spawns a click-removable "Shop" NPC for every online player when a player runs the command. Each
 * NPC is built from the plugin's NPC registry and is spawned only for one viewer.
 */
package ad.julian.basewars.commands

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.mccommon.mccommons.npcs.PlayerNPC
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.TextColor
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

class TestCommand : CommandExecutor {
    @Throws(Exception::class)
    fun spawnNPC(viewer: Player, location: Location?, name: String?) {
        val npcRegistry = BasewarsPlugin.instance!!.playerNPCRegistry

        // The NPC is placed at the viewer's own location, not at the command sender's.
        val playerNPC: PlayerNPC = npcRegistry.createNPC()
            .name("Shop")
            .location(viewer.location)
            .displayName(Component.text("Shop").color(TextColor.color(244, 55, 33)))

        // Clicking hides this NPC from the viewer it was spawned for, then tells the clicker which
        // click action was used.
        playerNPC.onInteract { player, clickAction ->
            playerNPC.remove(viewer)
            player!!.sendMessage("You clicked the NPC! " + clickAction!!.name)
        }

        playerNPC.spawn(viewer)
    }

    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean {
        if (sender is Player) {
            for (p in Bukkit.getOnlinePlayers()) {
                // A failure for one player is printed and the loop goes on with the rest.
                try {
                    spawnNPC(p, sender.location, "ExamplePlayer")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Always false, so Bukkit also sends the usage text; non-player senders get nothing else.
        return false
    }
}
