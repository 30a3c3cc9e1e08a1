/*
 * Turns a right-click with this gunpowder into a delayed teleport to the player's team spawn. Each
 * use cancels the event, takes one item from the stack, adds the player to the lockedPlayers list
 * and starts a countdown of 3 on the plugin. The tick callback messages the current value and
 * draws a particle ring. The finish callback unlocks the player and teleports them only if a team
 * with a spawn location is found, then draws a ring where they stand.
 */
package ad.julian.basewars.items.ingame

import ad.julian.basewars.BasewarsPlugin
import dev.triumphteam.gui.builder.item.ItemBuilder
import ad.julian.basewars.mccommon.mccommons.ParticleHelper
import ad.julian.basewars.mccommon.mccommons.items.SpecialItem
import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.Particle
import org.bukkit.entity.Player
import org.bukkit.event.player.PlayerInteractEvent

class BaseTeleportItem : SpecialItem("base_teleport") {
    override val item: ItemBuilder
        get() = ItemBuilder.from(Material.GUNPOWDER)
            .name(Component.text("§a§lZurück zur Base"))
            .lore(Component.text("§7Rechtsklick um zur Base zurückzukehren"))

    override fun onInteract(event: PlayerInteractEvent) {
        event.isCancelled = true

        // Skipping locked players stops a second click from using up another item or starting a
        // parallel countdown.
        if (lockedPlayers.contains(event.player)) return

        val player = event.player
        val plugin = BasewarsPlugin.instance!!

        event.player.sendMessage("§aDu wurdest zu deiner Base teleportiert!")
        event.item?.let { it.amount = it.amount - 1 }

        lockedPlayers.add(player)

        plugin.countdown(
            3, {
                player.sendMessage("§eTeleportiere in $it!")
                ParticleHelper.createCircleParticles(player.location, Particle.WAX_OFF, 1.0, 25)
            }, {
                lockedPlayers.remove(player)

                plugin.getPlayerTeam(player)?.getSpawnLocation()?.let {
                    player.teleport(it)
                }

                ParticleHelper.createCircleParticles(player.location, Particle.WAX_OFF, 1.0, 25)
            }
        )

    }

    private val lockedPlayers = mutableListOf<Player>()
}
