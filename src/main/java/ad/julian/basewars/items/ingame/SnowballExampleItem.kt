/*
 * Defines a snowball item that messages the thrower on launch and causes a small explosion
 * wherever it hits.
 */
package ad.julian.basewars.items.ingame

import dev.triumphteam.gui.builder.item.ItemBuilder
import ad.julian.basewars.mccommon.mccommons.items.SpecialThrowableItem
import org.bukkit.Material
import org.bukkit.entity.Snowball
import org.bukkit.event.entity.ProjectileHitEvent
import org.bukkit.event.player.PlayerInteractEvent

class SnowballExampleItem : SpecialThrowableItem<Snowball>(
    "snowball_example",
    Snowball::class.java,
    true
) {
    override fun onLaunch(event: PlayerInteractEvent, projectile: Snowball) {
        event.player.sendMessage("You threw a special snowball!")
    }

    override fun onHit(event: ProjectileHitEvent) {
        // Power 2.0 with setFire and breakBlocks both false, so the blast hurts nearby entities
        // but leaves blocks intact and starts no fire.
        event.entity.world.createExplosion(event.entity.location, 2.0f, false, false)
    }

    override val item: ItemBuilder
        get() = ItemBuilder.from(Material.ACACIA_WOOD).amount(32)

}
