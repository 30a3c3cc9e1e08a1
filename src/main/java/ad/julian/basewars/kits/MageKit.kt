/*
 * Equips the mage kit with a stone sword, regeneration and swiftness potions, 16 fireball items
 * from SpecialItems, and leather armour. createPotion builds each potion by writing a base type
 * into the meta of a fresh potion.
 */
package ad.julian.basewars.kits

import ad.julian.basewars.items.SpecialItems
import dev.triumphteam.gui.builder.item.ItemBuilder
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.meta.PotionMeta
import org.bukkit.potion.PotionType

class MageKit : Kit(
    name = "mage",
    displayName = "Mage",
    description = "Zaubertränke und Magie",
    icon = Material.BLAZE_POWDER
) {

    override fun apply(player: Player) {
        player.inventory.addItem(
            ItemBuilder.from(Material.STONE_SWORD)
                .unbreakable()
                .build()
        )

        player.inventory.addItem(createPotion(PotionType.REGENERATION))
        player.inventory.addItem(createPotion(PotionType.SWIFTNESS))

        // The lambda receives whatever create passes in and sets the amount to 16.
        player.inventory.addItem(
            SpecialItems.MAGE_FIREBALL.create { it.amount(16) }
        )

        player.inventory.helmet = ItemBuilder
            .from(Material.LEATHER_HELMET)
            .unbreakable()
            .build()

        player.inventory.chestplate = ItemBuilder
            .from(Material.LEATHER_CHESTPLATE)
            .unbreakable()
            .build()

        player.inventory.leggings = ItemBuilder
            .from(Material.LEATHER_LEGGINGS)
            .unbreakable()
            .build()


        player.inventory.boots = ItemBuilder
            .from(Material.LEATHER_BOOTS)
            .unbreakable()
            .build()
    }

    private fun createPotion(type: PotionType): ItemStack {
        val potion = ItemStack(Material.POTION)
        // Bukkit hands out item meta as a copy, so the changed meta must be written back through
        // potion.itemMeta or the potion stays without a type; a null meta leaves a plain potion.
        val potionMeta = potion.itemMeta as PotionMeta?
        if (potionMeta != null) {
            potionMeta.basePotionType = type
            potion.itemMeta = potionMeta
        }
        return potion
    }
}
