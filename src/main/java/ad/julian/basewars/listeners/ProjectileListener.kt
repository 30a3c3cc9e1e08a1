/*
 * Forwards projectile hits and entity explosions to the special throwable item whose id matches
 * the persistent tag on the entity involved. Both handlers use the same steps. Each reads the tag
 * and stops if it is absent, then scans SpecialItems and dispatches to the first throwable entry
 * with that id.
 */
package ad.julian.basewars.listeners

import ad.julian.basewars.items.SpecialItems
import ad.julian.basewars.mccommon.mccommons.PersistentDataContainerHelper
import ad.julian.basewars.mccommon.mccommons.items.SpecialItem
import ad.julian.basewars.mccommon.mccommons.items.SpecialThrowableItem
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityExplodeEvent
import org.bukkit.event.entity.ProjectileHitEvent

class ProjectileListener : Listener {
    @EventHandler
    fun onHit(event: ProjectileHitEvent) {
        val entity = event.entity

        // The tag is read from the projectile entity, not an item, so the throwable must have been
        // tagged when it was spawned.
        val specialItem = PersistentDataContainerHelper.get(entity, SpecialItem.KEY)

        if (specialItem == null) {
            return
        }

        for (item in SpecialItems.entries) {
            // The is-check skips non-throwable items with the same id and smart-casts so onHit can
            // be called.
            if (item.specialItem is SpecialThrowableItem<*> && item.specialItem.getId() == specialItem) {
                item.specialItem.onHit(event)
                return
            }
        }
    }

    @EventHandler
    fun onExplode(event: EntityExplodeEvent) {
        val entity = event.entity

        // Explosions from untagged entities, e.g. ordinary creepers or TNT, are left to vanilla
        // handling.
        val specialItem = PersistentDataContainerHelper.get(entity, SpecialItem.KEY)

        if (specialItem == null) {
            return
        }

        for (item in SpecialItems.entries) {
            if (item.specialItem is SpecialThrowableItem<*> && item.specialItem.getId() == specialItem) {
                item.specialItem.onExplode(event)
                return
            }
        }
    }
}
