/*
 * Builds a six-row shop menu for a player: a shared frame with three category buttons, then item
 * tiles for base upgrades or for a named shop category. Each open method records the chosen page
 * first, so createDefault can make that category's button glow, then fills row 4 and opens the
 * menu. Every click is cancelled so items cannot be taken out. A purchase checks the balance in
 * the plugin's money repository, deducts the cost, messages the player and calls the entry's
 * onBuy. Base upgrades are also added to the player's team and cannot be bought twice.
 */
package ad.julian.basewars.huds

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.Team
import dev.triumphteam.gui.builder.item.ItemBuilder
import dev.triumphteam.gui.guis.Gui
import ad.julian.basewars.shoppable.Shoppable
import ad.julian.basewars.upgrades.BaseUpgrade
import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.enchantments.Enchantment
import java.util.concurrent.atomic.AtomicInteger

class ShopGui {

    enum class Page {
        BASE_UPGRADES, POTIONS, SPECIAL
    }

    /**
     * Last page opened through this instance; it stays null until one of the open methods runs, so
     * no button glows before then.
     */
    private var page: Page? = null

    fun createDefault(player: Player): Gui {
        val gui: Gui = Gui.gui().title(Component.text("§eShop"))
            .rows(6)
            .create()

        // Cancelling the click on filler panes keeps them from being picked up.
        gui.filler.fill(ItemBuilder.from(Material.LIGHT_GRAY_STAINED_GLASS_PANE).asGuiItem { e -> e.isCancelled = true })


        // Darker panes across row 2 separate the category buttons in row 1 from the content below.
        gui.filler.fillBetweenPoints(2, 1, 2, 9, ItemBuilder.from(Material.GRAY_STAINED_GLASS_PANE).asGuiItem { e -> e.isCancelled = true })

        setMenuItem(gui, 1, 2, Material.BEACON, "§eBase Upgrades", this.page == Page.BASE_UPGRADES) { this.openBaseUpgrades(player) }
        setMenuItem(gui, 1, 4, Material.WHITE_WOOL, "§eBlocks & Items", this.page == Page.SPECIAL) { this.openSpecial(player) }
        setMenuItem(gui, 1, 6, Material.SPLASH_POTION, "§ePotions", this.page == Page.POTIONS) { this.openPotions(player) }

        return gui
    }

    /**
     * The enchantment is used only to make the button glow when enchanted is true.
     */
    private fun setMenuItem(gui: Gui, row: Int, col: Int, material: Material, name: String, enchanted: Boolean, onClick: Runnable) {
        gui.setItem(row, col, ItemBuilder.from(material)
            .name(Component.text(name))
            .enchant(if (enchanted) hashMapOf(Enchantment.AQUA_AFFINITY to 1) else hashMapOf()
            ).asGuiItem { e ->
                e.isCancelled = true
                onClick.run()
            })
    }

    fun openBaseUpgrades(player: Player) {
        this.page = Page.BASE_UPGRADES

        val gui = createDefault(player)

        // Counts the tiles placed so far and sets each tile's column: the first entry goes in
        // column 2, the third in column 4.
        val i = AtomicInteger()

        // Throws if the player has no team, so the upgrades page needs the player to be in one.
        val team: Team = BasewarsPlugin.instance!!.getPlayerTeam(player)!!
        BasewarsPlugin.instance!!.baseUpgrades.forEach { (_, baseUpgrade: BaseUpgrade) ->
            gui.setItem(4, 2 +i.andIncrement, ItemBuilder.from(baseUpgrade.icon)
                .name(Component.text("§a${baseUpgrade.name}"))
                .lore(Component.text("§7Price: §e${baseUpgrade.cost}")).asGuiItem { e ->
                    e.isCancelled = true
                    // An upgrade the team already owns is ignored, with no message and no charge.
                    if (team.baseUpgrades.contains(baseUpgrade)) {
                        return@asGuiItem
                    }

                    if (BasewarsPlugin.instance!!.moneyRepo.getBalance(player) >= baseUpgrade.cost) {
                        BasewarsPlugin.instance!!.moneyRepo.removeMoney(player, baseUpgrade.cost)
                        player.sendMessage(Component.text("§aYou have purchased " + baseUpgrade.name + " for " + baseUpgrade.cost + "$"))
                        team.baseUpgrades.add(baseUpgrade)
                        baseUpgrade.onBuy(player)
                    } else {
                        player.sendMessage(Component.text("§cYou do not have enough money to purchase this upgrade!"))
                    }
                })
        }

        gui.open(player)
    }

    fun createCategoryShop(player: Player, category: String?): Gui {
        val gui: Gui = createDefault(player)

        // An unknown category gives null here, and the !! below then throws.
        val shopCategory: Map<String, Shoppable>? = BasewarsPlugin.instance!!.shopItemCategories[category]

        val i = AtomicInteger()
        shopCategory!!.forEach { (_, shoppable: Shoppable) ->
            gui.setItem(4, 2 + i.andIncrement, ItemBuilder.from(shoppable.icon)
                .name(Component.text("§a${shoppable.name}"))
                .lore(Component.text("§7Price: §e${shoppable.cost}")).asGuiItem { e ->
                    e.isCancelled = true
                    if (BasewarsPlugin.instance!!.moneyRepo.getBalance(player) >= shoppable.cost) {
                        BasewarsPlugin.instance!!.moneyRepo.removeMoney(player, shoppable.cost)
                        player.sendMessage(Component.text("§aYou have purchased " + shoppable.name + " for " + shoppable.cost + "$"))
                        shoppable.onBuy(player)
                    } else {
                        player.sendMessage(Component.text("§cYou do not have enough money to purchase this item!"))
                    }
                })
        }

        return gui
    }

    fun openPotions(player: Player) {
        this.page = Page.POTIONS
        val gui: Gui = createCategoryShop(player, "potions")
        gui.open(player)
    }

    fun openSpecial(player: Player) {
        this.page = Page.SPECIAL
        val gui: Gui = createCategoryShop(player, "items")
        gui.open(player)
    }

    /**
     * Opening always starts on the base upgrades page.
     */
    fun open(player: Player) {
        openBaseUpgrades(player)
    }

}
