/*
 * Gives the Vampire loadout of an unbreakable iron sword and unbreakable leather armour, and also
 * listens for damage dealt by players. Each hit from a player for whom shouldHandle returns true
 * heals them a little and sends them a message.
 */
package ad.julian.basewars.kits

import dev.triumphteam.gui.builder.item.ItemBuilder
import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.entity.EntityDamageByEntityEvent
import kotlin.math.min

class VampireKit : Kit("vampire", "Vampire", "Stiehlt Leben beim Angriff", Material.REDSTONE) {
    override fun apply(player: Player) {
        val inventory = player.inventory
        inventory.addItem(ItemBuilder.from(Material.IRON_SWORD).unbreakable().build())

        inventory.helmet = ItemBuilder.from(Material.LEATHER_HELMET).unbreakable().build()
        inventory.chestplate = ItemBuilder.from(Material.LEATHER_CHESTPLATE).unbreakable().build()
        inventory.leggings = ItemBuilder.from(Material.LEATHER_LEGGINGS).unbreakable().build()
        inventory.boots = ItemBuilder.from(Material.LEATHER_BOOTS).unbreakable().build()
    }

    @EventHandler
    fun onAttack(event: EntityDamageByEntityEvent) {
        // Only a Player that is itself the damager counts; any other damager is ignored.
        if (event.damager !is Player) return

        val player = (event.damager as Player)
        if (!shouldHandle(player)) return

        // Heals one health point, half a heart, capped at max health: at 19.5 of 20 the result is
        // 20.0, not 20.5. The heal is the same whatever the target or damage amount.
        player.health = min(player.health + 1, player.maxHealth)
        player.sendMessage(Component.text("Du hast Leben gestohlen!"))
    }
}
