/*
 * Equips the berserker kit and turns right-clicks with its axe into a rage ability. apply hands
 * out the axe and leather armour. onInteract checks Kit.shouldHandle, applies buffs and particles,
 * and puts the player into lockedPlayers. A repeating scheduler task then takes them out again
 * about eleven seconds later.
 */
package ad.julian.basewars.kits

import ad.julian.basewars.BasewarsPlugin
import dev.triumphteam.gui.builder.item.ItemBuilder
import ad.julian.basewars.mccommon.mccommons.ParticleHelper
import net.kyori.adventure.text.Component
import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.Particle
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.EquipmentSlot
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType
import java.util.concurrent.atomic.AtomicInteger

class BerserkerKit : Kit(
    name = "berserker",
    displayName = "Berserker",
    description = "Bogen und so",
    icon = Material.IRON_AXE
) {

    /**
     * Built once per kit instance; onInteract recognises the axe by calling isSimilar against this
     * stack, so changing its name or lore changes which items trigger the rage.
     */
    private val AXE = ItemBuilder.from(Material.IRON_AXE)
        .unbreakable()
        .name(Component.text("Berserker Axe"))
        .lore(Component.text("Axe of the berserker. Rightclick to rage!"))
        .build()

    override fun apply(player: Player) {
        player.inventory.addItem(AXE)
        player.inventory.helmet = ItemBuilder
            .from(Material.LEATHER_HELMET)
            .unbreakable()
            .build()

        player.inventory.chestplate = ItemBuilder
            .from(Material.LEATHER_CHESTPLATE)
            .unbreakable()
            .build()

        player.inventory.leggings = ItemBuilder
            .from(Material.LEATHER_LEGGINGS)
            .unbreakable()
            .build()


        player.inventory.boots = ItemBuilder
            .from(Material.LEATHER_BOOTS)
            .unbreakable()
            .build()
    }

    /**
     * Players whose rage is on cooldown; the list is touched only from the event handler and the
     * sync scheduler task, both on the main server thread.
     */
    private val lockedPlayers = mutableListOf<Player>()

    @EventHandler
    fun onInteract(event: PlayerInteractEvent) {
        val player = event.player
        if (!shouldHandle(player)) return
        if (event.hand != EquipmentSlot.HAND) return
        if (event.action != Action.RIGHT_CLICK_AIR && event.action != Action.RIGHT_CLICK_BLOCK) return
        if (player.inventory.itemInMainHand.isSimilar(AXE)) {
            if (lockedPlayers.contains(player)) {
                player.sendMessage(Component.text("You are on cooldown!"))
                event.isCancelled = true
                return
            }
            lockedPlayers.add(player)
            val location = player.location
            ParticleHelper.createCircleParticles(location, Particle.ANGRY_VILLAGER, 1.0, 50)
            player.addPotionEffect(PotionEffect(PotionEffectType.STRENGTH, 60, 0))
            player.addPotionEffect(PotionEffect(PotionEffectType.SLOWNESS, 100, 2))

            // The lambda cannot reassign locals, so the counter is an AtomicInteger and the task
            // id sits in a one-element array that is filled once scheduling returns.
            val seconds = AtomicInteger()
            val taskId = IntArray(1)
            taskId[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(
                BasewarsPlugin.instance!!, {
                    // The first run comes 20 ticks after the click and seconds reads k-1 on run k,
                    // so the cancel happens on run 11, about 220 ticks (11 s) after the rage.
                    if (seconds.get() >= 10) {
                        Bukkit.getScheduler().cancelTask(taskId[0])
                        lockedPlayers.remove(player)
                    }
                    seconds.incrementAndGet()
                },
                20L, 20L
            )
            // Cancelling suppresses the axe's normal right-click use, such as stripping a log.
            event.isCancelled = true
        }
    }
}
