/*
 * Checks the shop that a villager opens in one shared round: its three pages, a base upgrade
 * bought with exactly enough money, a second purchase of an owned upgrade refused, short balances
 * refused, and items and potions handed over and charged. Each test first opens the shop and sets
 * Alice's balance itself. This is needed because the PER_CLASS server and its balances carry over
 * between tests.
 */
package ad.julian.basewars

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance

/** One round on castle for the class; Alice (red) shops at the red villager. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ShopTest {
    private val t = TestServer().round()
    private val alice get() = t.player("Alice")
    private val money = t.plugin.moneyRepo

    private fun openShop() = t.run("interact Alice ${t.entity("Villager")}")

    @Test
    fun `the shop villager opens the base upgrades, and the item and potion pages`() {
        openShop()
        val upgrades = t.run("gui Alice")
        assertHas(upgrades, "[Alice gui] Shop")
        assertHas(upgrades, "slot 28: GOLDEN_APPLE x1 \"Heal\"")
        assertHas(upgrades, "slot 36: CACTUS x1 \"Thorns\"")
        // Slot 3 switches to the item page and slot 5 to the potion page, and both list their
        // goods from slot 28 on.
        val items = t.run("click Alice 3", "gui Alice")
        assertHas(items, "slot 28: WHITE_WOOL x8 \"wool\"")
        assertHas(items, "slot 32: COMPASS x1 \"Tracker Compass\"")
        val potions = t.run("click Alice 5", "gui Alice")
        assertHas(potions, "slot 28: POTION x1 \"Instant heal\"")
        assertHas(potions, "slot 31: SPLASH_POTION x1 \"Weakness potion\"")
    }

    @Test
    fun `an upgrade is sold for a balance that just covers it, and not twice`() {
        openShop()
        money.setBalance(alice, 1200)
        // 1200 is exactly the Heal price, so the sale leaves 0.
        assertHas(t.run("click Alice 28"), "[Alice] You have purchased Heal for 1200$")
        assertEquals(0, money.getBalance(alice))
        assertEquals(true, t.plugin.teams["red"]!!.baseUpgrades.any { it.name == "Heal" })
        money.setBalance(alice, 5000)
        openShop()
        // Red already owns Heal, so the click sends Alice no message and leaves the 5000
        // untouched.
        assertEquals(listOf<String>(), t.run("click Alice 28").filter { it.startsWith("[Alice] ") })
        assertEquals(5000, money.getBalance(alice))
    }

    @Test
    fun `too little money buys nothing`() {
        openShop()
        money.setBalance(alice, 999)
        // The upgrade in slot 34 costs more than 999.
        assertHas(t.run("click Alice 34"), "[Alice] You do not have enough money to purchase this upgrade!")
        t.run("click Alice 3")
        money.setBalance(alice, 99)
        val wool = alice.inventory.count { it?.type == org.bukkit.Material.WHITE_WOOL }
        // Wool costs 100, one more than the 99 Alice has.
        assertHas(t.run("click Alice 28"), "[Alice] You do not have enough money to purchase this item!")
        assertEquals(99, money.getBalance(alice))
        assertEquals(wool, alice.inventory.count { it?.type == org.bukkit.Material.WHITE_WOOL })
    }

    @Test
    fun `items and potions are handed over and paid for`() {
        openShop()
        t.run("click Alice 3")
        money.setBalance(alice, 750)
        assertHas(t.run("click Alice 28"), "[Alice] You have purchased wool for 100$")
        t.run("click Alice 29")
        t.run("click Alice 5", "click Alice 28")
        val shown = t.show("Alice")
        assertHas(shown, "WHITE_WOOL x8")
        assertHas(shown, "GUNPOWDER x1 \"Zurück zur Base\"")
        assertHas(shown, "POTION x1")
        // 750 minus 100 for the wool leaves 650, so the slot 29 item and the potion cost 600
        // together.
        assertEquals(50, money.getBalance(alice))
    }
}
