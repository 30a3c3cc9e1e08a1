/*
 * Gives the skeleton skull item an egg projectile. Where the egg lands, a skeleton with a visible
 * red name and a leather helmet spawns, and the egg is then removed.
 */
package ad.julian.basewars.items.ingame

import dev.triumphteam.gui.builder.item.ItemBuilder
import ad.julian.basewars.mccommon.mccommons.items.SpecialThrowableItem
import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.entity.Egg
import org.bukkit.entity.Skeleton
import org.bukkit.event.entity.EntityExplodeEvent
import org.bukkit.event.entity.ProjectileHitEvent
import org.bukkit.event.player.PlayerInteractEvent

class NecromancerSkeletonItem : SpecialThrowableItem<Egg>("necromancer_skeleton", Egg::class.java, true) {
    override fun onLaunch(event: PlayerInteractEvent, projectile: Egg) {
    }

    override fun onHit(event: ProjectileHitEvent) {
        val loc = event.entity.location

        // Bukkit runs this callback before the mob is added to the world, so it already has its
        // name and helmet when it appears.
        loc.world.spawn(
            loc,
            Skeleton::class.java
        ) {
            it.customName(Component.text("§c§lNecromancer's Skeleton"))
            it.isCustomNameVisible = true
            // In vanilla rules, a helmet keeps undead mobs from burning in daylight.
            it.equipment.helmet = ItemBuilder.from(Material.LEATHER_HELMET).build()
        }

        // Removing the egg on its first hit means each throw spawns at most one skeleton.
        event.entity.remove()
        event.isCancelled = true
    }

    /**
     * Explosions passed to this item are cancelled.
     */
    override fun onExplode(event: EntityExplodeEvent) {
        event.isCancelled = true
    }

    override val item: ItemBuilder
        get() = ItemBuilder.from(Material.SKELETON_SKULL).name(Component.text("Necromancer's Skeleton"))
}
