/*
 * Sells a drinkable instant-health potion for 100.
 */
package ad.julian.basewars.shoppable.potions

import org.bukkit.inventory.meta.PotionMeta
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType

class InstantHealPotionShoppableItem : DefaultPotionShoppableItem("Instant heal", 100) {
    override fun potionMeta(potionMeta: PotionMeta) {
        // Amplifier 1 means level II; a 1-tick duration is enough because the effect is instant.
        potionMeta.addCustomEffect(PotionEffect(PotionEffectType.INSTANT_HEALTH, 1, 1), true)
    }
}
