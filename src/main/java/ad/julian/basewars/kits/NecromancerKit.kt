/*
 * Equips the necromancer kit with an unbreakable stone sword, four skeleton and eight zombie items
 * from SpecialItems, and a full chainmail set written into the armour slots.
 */
package ad.julian.basewars.kits

import ad.julian.basewars.items.SpecialItems
import dev.triumphteam.gui.builder.item.ItemBuilder
import org.bukkit.Material
import org.bukkit.entity.Player

class NecromancerKit : Kit(
    name = "necromancer",
    displayName = "Necromancer",
    description = "Oh nein, der spawned Zombies und Skelette!",
    icon = Material.SKELETON_SPAWN_EGG
) {

    override fun apply(player: Player) {
        player.inventory.addItem(
            ItemBuilder.from(Material.STONE_SWORD)
                .unbreakable()
                .build()
        )
        // The amounts are applied inside the lambda that create receives.
        player.inventory.addItem(
            SpecialItems.NECROMANCER_SKELETON.create { i -> i.amount(4) })
        player.inventory.addItem(
            SpecialItems.NECROMANCER_ZOMBIE.create { i -> i.amount(8) })
        // The chainmail pieces are built without unbreakable, so they lose durability like normal
        // armour while the sword does not.
        player.inventory.helmet = ItemBuilder
            .from(Material.CHAINMAIL_HELMET)
            .build()
        player.inventory.chestplate = ItemBuilder
            .from(Material.CHAINMAIL_CHESTPLATE)
            .build()
        player.inventory.leggings = ItemBuilder
            .from(Material.CHAINMAIL_LEGGINGS)
            .build()
        player.inventory.boots = ItemBuilder
            .from(Material.CHAINMAIL_BOOTS)
            .build()
    }

}
