/*
 * Equips a player with the Scout loadout: an unbreakable stone sword, full unbreakable leather
 * armour, and permanent Speed and Jump Boost. The key, display name, description and menu icon go
 * to the Kit constructor, and apply does all the equipping in one call.
 */
package ad.julian.basewars.kits

import dev.triumphteam.gui.builder.item.ItemBuilder
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType

class ScoutKit : Kit("scout", "Scout", "Schnell und wendig", Material.FEATHER) {
    override fun apply(player: Player) {
        val inventory = player.inventory

        inventory.addItem(ItemBuilder.from(Material.STONE_SWORD).unbreakable().build())
        inventory.helmet = ItemBuilder.from(Material.LEATHER_HELMET).unbreakable().build()
        inventory.chestplate = ItemBuilder.from(Material.LEATHER_CHESTPLATE).unbreakable().build()
        inventory.leggings = ItemBuilder.from(Material.LEATHER_LEGGINGS).unbreakable().build()
        inventory.boots = ItemBuilder.from(Material.LEATHER_BOOTS).unbreakable().build()

        // Amplifier 1 is level II, and Int.MAX_VALUE ticks keeps the effect until something clears
        // it, as the death handling in PlayerDamageListener does.
        player.addPotionEffect(PotionEffect(PotionEffectType.SPEED, Int.MAX_VALUE, 1))
        player.addPotionEffect(PotionEffect(PotionEffectType.JUMP_BOOST, Int.MAX_VALUE, 1))
    }
}
