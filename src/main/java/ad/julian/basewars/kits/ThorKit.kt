/*
 * Equips the Thor loadout around a mace: the mace, 32 wind charges, an unbreakable off-hand
 * shield, an iron helmet with leather armour, and permanent Slowness I.
 */
package ad.julian.basewars.kits

import dev.triumphteam.gui.builder.item.ItemBuilder
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType

class ThorKit : Kit("thor", "Thor", "Mace ui ui ui", Material.MACE) {
    override fun apply(player: Player) {
        val inventory = player.inventory

        // addItem puts the mace and charges into free slots, while armour and the off hand are set
        // directly. The mace and the armour have no unbreakable flag, so they lose durability with
        // use.
        inventory.addItem(ItemBuilder.from(Material.MACE).build())
        inventory.addItem(ItemBuilder.from(Material.WIND_CHARGE).amount(32).build())
        inventory.itemInOffHand = ItemBuilder.from(Material.SHIELD).unbreakable().build()

        player.addPotionEffect(PotionEffect(PotionEffectType.SLOWNESS, Int.MAX_VALUE, 0))

        inventory.helmet = ItemStack(Material.IRON_HELMET)
        inventory.chestplate = ItemStack(Material.LEATHER_CHESTPLATE)
        inventory.leggings = ItemStack(Material.LEATHER_LEGGINGS)
        inventory.boots = ItemStack(Material.LEATHER_BOOTS)
    }
}
