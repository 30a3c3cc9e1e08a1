/*
 * Sells a poison splash potion for 400; the base potion type alone sets its effect.
 */
package ad.julian.basewars.shoppable.potions

import org.bukkit.Material
import org.bukkit.inventory.meta.PotionMeta
import org.bukkit.potion.PotionType

class PoisonSplashPotionShoppableItem : DefaultPotionShoppableItem("Poison potion", 400, Material.SPLASH_POTION) {
    override fun potionMeta(potionMeta: PotionMeta) {
        potionMeta.basePotionType = PotionType.POISON
    }
}
