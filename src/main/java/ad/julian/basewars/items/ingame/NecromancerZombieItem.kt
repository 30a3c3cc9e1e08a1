/*
 * Gives the zombie head item an egg projectile. Where the egg lands, a zombie with a visible red
 * name and a leather helmet spawns, and the egg is then removed.
 */
package ad.julian.basewars.items.ingame

import dev.triumphteam.gui.builder.item.ItemBuilder
import ad.julian.basewars.mccommon.mccommons.items.SpecialThrowableItem
import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.entity.Egg
import org.bukkit.entity.Zombie
import org.bukkit.event.entity.EntityExplodeEvent
import org.bukkit.event.entity.ProjectileHitEvent
import org.bukkit.event.player.PlayerInteractEvent

class NecromancerZombieItem : SpecialThrowableItem<Egg>("necromancer_zombie", Egg::class.java, true) {
    override fun onLaunch(event: PlayerInteractEvent, projectile: Egg) {
    }

    override fun onHit(event: ProjectileHitEvent) {
        val loc = event.entity.location

        // The spawn callback runs before the zombie enters the world, so players never see it
        // without its name or helmet.
        loc.world.spawn(
            loc,
            Zombie::class.java
        ) {
            it.customName(Component.text("§c§lNecromancer's Zombie"))
            it.isCustomNameVisible = true
            // Wearing a helmet stops the zombie from catching fire in sunlight.
            it.equipment.helmet = ItemBuilder.from(Material.LEATHER_HELMET).build()
        }

        // The egg is removed on its first hit, so each throw yields at most one zombie.
        event.entity.remove()
        event.isCancelled = true
    }

    /**
     * Any explosion passed to this item is cancelled.
     */
    override fun onExplode(event: EntityExplodeEvent) {
        event.isCancelled = true
    }

    override val item: ItemBuilder
        get() = ItemBuilder.from(Material.ZOMBIE_HEAD).name(
            Component.text("Necromancer's Zombie")
        )
}
