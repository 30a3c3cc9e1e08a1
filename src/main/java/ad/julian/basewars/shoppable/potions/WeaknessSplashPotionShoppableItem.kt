/*
 * Sells a weakness splash potion for 400, defined only by its base potion type and splash
 * material.
 */
package ad.julian.basewars.shoppable.potions

import org.bukkit.Material
import org.bukkit.inventory.meta.PotionMeta
import org.bukkit.potion.PotionType

class WeaknessSplashPotionShoppableItem : DefaultPotionShoppableItem("Weakness potion", 400, Material.SPLASH_POTION) {
    override fun potionMeta(potionMeta: PotionMeta) {
        potionMeta.basePotionType = PotionType.WEAKNESS
    }
}
