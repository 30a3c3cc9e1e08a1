/*
 * Equips the healer kit and makes its heal stick cast a healing aura. apply gives a copy of
 * HEALING_ITEM. onInteract, gated by Kit.shouldHandle, starts a once-per-second task that heals
 * the caster and nearby players for six pulses. The same task lifts the cooldown after about
 * twelve seconds.
 */
package ad.julian.basewars.kits

import ad.julian.basewars.BasewarsPlugin
import dev.triumphteam.gui.builder.item.ItemBuilder
import ad.julian.basewars.mccommon.mccommons.ParticleHelper
import net.kyori.adventure.text.Component
import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.Particle
import org.bukkit.Sound
import org.bukkit.attribute.Attribute
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.EquipmentSlot
import org.bukkit.inventory.ItemStack
import java.util.concurrent.atomic.AtomicInteger

class HealerKit : Kit(
    name = "healer",
    displayName = "Healer",
    description = "Bogen und so",
    icon = Material.STICK
) {

    override fun apply(player: Player) {
        player.inventory.addItem(
            ItemBuilder.from(Material.WOODEN_SWORD)
                .unbreakable()
                .build()
        )
        // A clone is handed out so that changes to the player's stack never reach the template
        // that onInteract compares against.
        player.inventory.addItem(HEALING_ITEM.clone())

        player.inventory.helmet = ItemBuilder
            .from(Material.LEATHER_HELMET)
            .unbreakable()
            .build()

        player.inventory.chestplate = ItemBuilder
            .from(Material.GOLDEN_CHESTPLATE)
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

    private val lockedPlayers = mutableListOf<Player>()

    @EventHandler
    fun onInteract(event: PlayerInteractEvent) {
        val player = event.player
        if (!shouldHandle(player)) return
        if (event.hand != EquipmentSlot.HAND) return
        // The action is not checked, so both left and right clicks with the stick in the main hand
        // start the aura.
        if (player.inventory.itemInMainHand.isSimilar(HEALING_ITEM)) {
            if (lockedPlayers.contains(player)) {
                player.sendMessage(Component.text("You are on cooldown!"))
                event.isCancelled = true
                return
            }
            lockedPlayers.add(player)
            val location = player.location
            ParticleHelper.createCircleParticles(location, Particle.HEART, 2.0, 100)

            val seconds = AtomicInteger()
            val taskId = IntArray(1)
            taskId[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(
                BasewarsPlugin.instance!!, {
                    // seconds is k-1 on run k, so runs 1 to 6 (1 to 6 s after the click) heal,
                    // each by 3 health points capped at max health; for example, a player on 18 of
                    // 20 ends at 20.
                    if (seconds.get() <= 5) {
                        // Read inside the task so that the particle circle follows the caster as
                        // they move.
                        val location = player.location
                        ParticleHelper.createCircleParticles(location, Particle.HEART, 3.0, 50)
                        // getNearbyEntities leaves out the caster, who is added back here; the
                        // filter then keeps every player in the 3-block box who is not dead.
                        ArrayList(player.getNearbyEntities(3.0, 3.0, 3.0))
                            .also { entityList -> entityList.add(player) }
                            .stream()
                            .filter { entity -> entity is Player && !entity.isDead }
                            .map { entity -> entity as Player }
                            .forEach { target ->
                                target.health =
                                    (target.health + 3).coerceAtMost(target.getAttribute(Attribute.MAX_HEALTH)!!.value)
                                target.playSound(
                                    target.location,
                                    Sound.ENTITY_EXPERIENCE_ORB_PICKUP,
                                    0.5f,
                                    1f
                                )
                            }
                    }
                    // The cancel happens on run 12, when seconds is 11, about 240 ticks after the
                    // click; only then can the player cast again.
                    if (seconds.get() > 10) {
                        Bukkit.getScheduler().cancelTask(taskId[0])
                        lockedPlayers.remove(player)
                    }
                    seconds.incrementAndGet()
                },
                20L, 20L
            )
            event.isCancelled = true
        }
    }

    companion object {
        /**
         * A mutable companion value shared by all HealerKit instances; both handing out and
         * recognising the stick read it.
         */
        var HEALING_ITEM: ItemStack = ItemBuilder.from(Material.STICK)
            .name(Component.text("Heal"))
            .build()
    }
}
