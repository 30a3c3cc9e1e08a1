/*
 * Base for shop potions whose effect comes from one potionMeta hook, supplied by a subclass or by
 * create's lambda. createPotion applies the hook to a fresh stack of the chosen material, once for
 * the icon and again for each purchase.
 */
package ad.julian.basewars.shoppable.potions

import ad.julian.basewars.shoppable.ShoppableItem
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.meta.PotionMeta

/**
 * Provides a simple way to define speed potions etc
 */
abstract class DefaultPotionShoppableItem(name : String, cost : Int, var material: Material = Material.POTION) : ShoppableItem(name, Material.POTION, cost) {
    abstract fun potionMeta(potionMeta: PotionMeta)

    /**
     * Runs inside this constructor, before any subclass initializer, so potionMeta must not rely
     * on subclass state.
     */
    init {
        icon = createPotion()
    }

    override fun onBuy(player: Player) {
        player.inventory.addItem(createPotion())
    }

    private fun createPotion(): ItemStack {
        val potion = ItemStack(material)
        val meta = potion.itemMeta as PotionMeta?
        if (meta != null) {
            potionMeta(meta)
            // itemMeta hands out a copy, so the edited meta has to be written back; a null meta
            // leaves the stack plain.
            potion.itemMeta = meta
        }
        return potion
    }

    companion object {
        fun create(name : String, cost: Int, material: Material = Material.POTION, potionMetaFunc : (PotionMeta) -> Unit) : DefaultPotionShoppableItem {
            return object : DefaultPotionShoppableItem(name, cost, material) {
                override fun potionMeta(potionMeta: PotionMeta) {
                    potionMetaFunc(potionMeta)
                }
            }
        }
    }
}
