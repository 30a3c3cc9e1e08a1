package ad.julian.basewars.mccommon.mccommons.items

import ad.julian.basewars.mccommon.mccommons.PersistentDataContainerHelper
import org.bukkit.entity.Projectile
import org.bukkit.event.entity.EntityExplodeEvent
import org.bukkit.event.entity.ProjectileHitEvent
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.persistence.PersistentDataType

/**
 * A special item that is thrown as a projectile of the given type. The projectile carries the
 * item's id, so ProjectileListener hands its hit and explosion back here. With consume set, each
 * throw uses up one item.
 */
abstract class SpecialThrowableItem<T : Projectile>(
    id: String,
    private val projectileType: Class<T>,
    private val consume: Boolean,
) : SpecialItem(id) {

    abstract fun onLaunch(event: PlayerInteractEvent, projectile: T)

    abstract fun onHit(event: ProjectileHitEvent)

    open fun onExplode(event: EntityExplodeEvent) {}

    override fun onInteract(event: PlayerInteractEvent) {
        event.isCancelled = true
        val projectile = event.player.launchProjectile(projectileType)
        projectile.persistentDataContainer.set(
            PersistentDataContainerHelper.key(KEY), PersistentDataType.STRING, getId()
        )
        if (consume) event.item?.let { it.amount = it.amount - 1 }
        onLaunch(event, projectile)
    }
}
