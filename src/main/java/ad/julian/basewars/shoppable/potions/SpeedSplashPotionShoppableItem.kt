/*
 * Sells a swiftness splash potion for 400.
 */
package ad.julian.basewars.shoppable.potions

import org.bukkit.Material
import org.bukkit.inventory.meta.PotionMeta
import org.bukkit.potion.PotionType

class SpeedSplashPotionShoppableItem : DefaultPotionShoppableItem("Speed potion", 400, Material.SPLASH_POTION) {
    init {
        // Runs after the base init has built the icon; the constructor argument had already chosen
        // the splash material.
        material = Material.SPLASH_POTION
    }

    override fun potionMeta(potionMeta: PotionMeta) {
        potionMeta.basePotionType = PotionType.SWIFTNESS
    }
}
