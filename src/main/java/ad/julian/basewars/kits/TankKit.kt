/*
 * Equips the Tank loadout: an enchanted stone sword, an unbreakable off-hand shield, iron armour
 * with a diamond chestplate, and a permanent Slowness effect.
 */
package ad.julian.basewars.kits

import dev.triumphteam.gui.builder.item.ItemBuilder
import org.bukkit.Material
import org.bukkit.enchantments.Enchantment
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType

class TankKit : Kit("tank", "Tank", "Ein Panzer, der viel aushält", Material.IRON_CHESTPLATE) {
    override fun apply(player: Player) {
        val inventory = player.inventory

        inventory.addItem(
            ItemBuilder.from(Material.STONE_SWORD)
                .enchant(Enchantment.SHARPNESS, 1)
                .enchant(Enchantment.UNBREAKING, 3)
                .build(),
        )

        inventory.itemInOffHand = ItemBuilder.from(Material.SHIELD).unbreakable().build()

        // Amplifier 0 is Slowness I, lasting until effects are cleared.
        player.addPotionEffect(PotionEffect(PotionEffectType.SLOWNESS, Int.MAX_VALUE, 0))

        // Plain ItemStacks without the unbreakable flag, so this armour loses durability, unlike
        // the shield.
        inventory.helmet = ItemStack(Material.IRON_HELMET)
        inventory.chestplate = ItemStack(Material.DIAMOND_CHESTPLATE)
        inventory.leggings = ItemStack(Material.IRON_LEGGINGS)
        inventory.boots = ItemStack(Material.IRON_BOOTS)
    }
}
