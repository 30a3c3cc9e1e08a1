/*
 * Gives blaze powder a fireball projectile that burns and damages what it strikes. Its explosions
 * are cancelled.
 */
package ad.julian.basewars.items.ingame

import dev.triumphteam.gui.builder.item.ItemBuilder
import ad.julian.basewars.mccommon.mccommons.items.SpecialThrowableItem
import org.bukkit.Material
import org.bukkit.entity.Fireball
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Projectile
import org.bukkit.event.entity.EntityExplodeEvent
import org.bukkit.event.entity.ProjectileHitEvent
import org.bukkit.event.player.PlayerInteractEvent

class MageFireballItem : SpecialThrowableItem<Fireball>(
    "mage_fireball_item",
    Fireball::class.java,
    true
) {
    override fun onLaunch(event: PlayerInteractEvent, projectile: Fireball) {}

    override fun onHit(event: ProjectileHitEvent) {
        // The shooter and other projectiles are skipped. Any other entity burns for 100 ticks (5
        // seconds at 20 ticks per second), and living entities also take 6 damage credited to the
        // shooter.
        event.hitEntity?.run {
            if (this == event.entity.shooter) return@run
            if (this is Projectile) return@run

            this.fireTicks = 100

            if (this is LivingEntity) {
                this.damage(6.0, event.entity.shooter as LivingEntity?)
            }
        }

        // The fireball is removed whether or not it struck an entity, so a single hit always ends
        // it.
        event.entity.remove()
        event.isCancelled = true
    }

    override fun onExplode(event: EntityExplodeEvent) {
        event.isCancelled = true
    }

    override val item: ItemBuilder
        get() {
            return ItemBuilder.from(Material.BLAZE_POWDER)
        }
}
