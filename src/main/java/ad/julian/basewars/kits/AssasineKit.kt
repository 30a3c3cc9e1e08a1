/*
 * Gives the assassin kit: an iron sword added to free inventory space, and chainmail armour with
 * diamond boots written into the armour slots.
 */
package ad.julian.basewars.kits

import dev.triumphteam.gui.builder.item.ItemBuilder
import org.bukkit.Material
import org.bukkit.enchantments.Enchantment
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

class AssasineKit : Kit(
    name = "assasine",
    displayName = "Assasine",
    description = "Schleichen und so",
    icon = Material.IRON_SWORD
) {

    override fun apply(player: Player) {
        player.inventory.addItem(
            ItemStack(Material.IRON_SWORD)
        )

        // These pieces are plain stacks without the unbreakable flag, so unlike the archer kit's
        // armour they wear out.
        player.inventory.helmet = ItemStack(Material.CHAINMAIL_HELMET)
        player.inventory.chestplate = ItemStack(Material.CHAINMAIL_CHESTPLATE)
        player.inventory.leggings = ItemStack(Material.CHAINMAIL_LEGGINGS)
        // Feather Falling at level 3 on the boots reduces fall damage.
        player.inventory.boots = ItemBuilder.from(Material.DIAMOND_BOOTS)
            .enchant(Enchantment.FEATHER_FALLING, 3)
            .build()
    }
}
