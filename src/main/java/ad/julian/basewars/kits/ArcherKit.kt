/*
 * Equips a player for the archer kit when apply is called. Weapons and arrows go into free
 * inventory slots, while the shield and armour are written straight into the off-hand and armour
 * slots.
 */
package ad.julian.basewars.kits

import dev.triumphteam.gui.builder.item.ItemBuilder
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

class ArcherKit : Kit(
    name = "archer",
    displayName = "Archer",
    description = "Bogen und so",
    icon = Material.BOW
) {

    override fun apply(player: Player) {
        player.inventory.addItem(
            ItemBuilder.from(Material.WOODEN_SWORD)
                .unbreakable()
                .build()
        )
        player.inventory.addItem(ItemBuilder.from(Material.BOW).unbreakable().build())
        // A plain stack of 32 arrows, built without ItemBuilder because arrows have no durability
        // to protect.
        player.inventory.addItem(
            ItemStack(Material.ARROW, 32)
        )
        // Setting the off-hand slot replaces whatever was held there, whereas addItem only looks
        // for free space.
        player.inventory.itemInOffHand = ItemBuilder
            .from(Material.SHIELD)
            .unbreakable()
            .build()

        player.inventory.helmet = ItemBuilder
            .from(Material.LEATHER_HELMET)
            .unbreakable()
            .build()

        player.inventory.chestplate = ItemBuilder
            .from(Material.CHAINMAIL_CHESTPLATE)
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
}
