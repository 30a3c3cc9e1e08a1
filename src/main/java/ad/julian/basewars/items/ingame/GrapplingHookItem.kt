/*
 * Makes an unbreakable fishing rod act as a grappling hook. Plain interactions with the rod are
 * cancelled, and each fish event is handled according to the hook's state.
 */
package ad.julian.basewars.items.ingame

import dev.triumphteam.gui.builder.item.ItemBuilder
import ad.julian.basewars.mccommon.mccommons.items.SpecialItem
import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.event.EventHandler
import org.bukkit.event.player.PlayerFishEvent
import org.bukkit.event.player.PlayerInteractEvent

class GrapplingHookItem : SpecialItem("grappling_hook") {
    override val item: ItemBuilder
        get() = ItemBuilder.from(Material.FISHING_ROD)
            .unbreakable().name(Component.text("Grappling Hook"))

    override fun onInteract(event: PlayerInteractEvent) {
        event.isCancelled = true
    }

    @EventHandler
    fun onFish(event: PlayerFishEvent) {
        if (!shouldHandle(event.player.inventory.itemInMainHand)) return

        // Catches are cancelled, so the rod never pulls in fish or entities.
        if (event.state == PlayerFishEvent.State.CAUGHT_FISH
            || event.state == PlayerFishEvent.State.CAUGHT_ENTITY
        ) {
            event.isCancelled = true
        } else if (event.state == PlayerFishEvent.State.FISHING) {

        } else if (event.state == PlayerFishEvent.State.REEL_IN || event.state == PlayerFishEvent.State.IN_GROUND) {
            val distance = event.hook.location.distance(event.player.location)

            // If the hook is within 2 blocks, there is no pull and the event goes through
            // uncancelled.
            if (distance < 2) {
                return
            }

            // The direction to the hook is normalized and scaled to 1.5, then its vertical part is
            // replaced by 0.5. For example, a hook 10 blocks due east at the same height gives a
            // velocity of (1.5, 0.5, 0).
            event.player.velocity = event.hook.location.toVector()
                .subtract(event.player.location.toVector()).normalize().multiply(1.5).setY(0.5)
            event.isCancelled = true
        }
    }


}
