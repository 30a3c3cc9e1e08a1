/*
 * Equips the pyro kit with a stone sword carrying Fire Aspect and leather armour, plus a fire
 * resistance effect applied directly to the player.
 */
package ad.julian.basewars.kits

import dev.triumphteam.gui.builder.item.ItemBuilder
import org.bukkit.Material
import org.bukkit.enchantments.Enchantment
import org.bukkit.entity.Player
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType

class PyroKit : Kit(
    name = "pyro",
    displayName = "Pyro",
    description = "Feuer und Flamme",
    icon = Material.FIRE_CHARGE
) {

    override fun apply(player: Player) {
        player.inventory.addItem(
            ItemBuilder.from(Material.STONE_SWORD)
                .unbreakable()
                .enchant(Enchantment.FIRE_ASPECT)
                .build()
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

        // The duration is Integer.MAX_VALUE ticks, so the effect does not wear off during a round,
        // and amplifier 0 is the first level. It is set on the player when apply runs and is not
        // tied to any item.
        player.addPotionEffect(PotionEffect(PotionEffectType.FIRE_RESISTANCE, Integer.MAX_VALUE, 0))
    }
}
