/*
 * Tests the special items during one shared round: tagged items act on use, and an untagged
 * look-alike does nothing. Each test holds its item in hotbar slot 7, and state carries over
 * between tests, so the fireball test restores Bob's health.
 */
package ad.julian.basewars

import ad.julian.basewars.enums.GameState
import ad.julian.basewars.items.SpecialItems
import org.bukkit.Material
import org.bukkit.inventory.ItemStack
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance

/** One round on castle for the class: Alice is red, Bob is blue. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ItemTest {
    private val t = TestServer().round()
    private val alice get() = t.player("Alice")

    /**
     * Puts the item in slot 7 and selects it, so that use acts on it.
     */
    private fun hold(item: ItemStack) {
        alice.inventory.setItem(7, item)
        t.run("hold Alice 7")
    }

    @Test
    fun `the base teleporter is used up and brings the player home after a 3 second countdown`() {
        hold(SpecialItems.BASE_TELEPORT.create())
        val used = t.run("tp Alice 10 64 10", "use Alice", "tick 1")
        assertHas(used, "[Alice] Du wurdest zu deiner Base teleportiert!")
        assertHas(used, "[Alice] Teleportiere in 3!")
        // The single teleporter is used up, leaving the slot empty.
        assertNull(alice.inventory.getItem(7))
        // The teleport waits for the countdown, so Alice has not moved yet.
        assertHas(t.show("Alice"), "position 10.0 64.0 10.0")
        t.run("wait 3")
        // After three seconds she stands at her team's base spawn on castle.
        assertHas(t.show("Alice"), "position -40.5 64.0 0.5")
    }

    @Test
    fun `an item without the special tag does nothing`() {
        // It carries only a display name and no persistent specialItem tag, so nothing reacts and
        // Alice gets no message.
        hold(ItemStack(Material.GUNPOWDER).apply { itemMeta = itemMeta.apply { setDisplayName("§a§lZurück zur Base") } })
        assertLacks(t.run("use Alice", "wait 4"), "[Alice]")
    }

    @Test
    fun `the tracker compass points at the nearest player of another team each second`() {
        hold(SpecialItems.TRACKER_COMPASS.create())
        t.run("tp Bob 30 64 30", "wait 1")
        // The compass target follows Bob within a second of his move.
        assertHas(t.show("Alice"), "compass castle 30.0 64.0 30.0")
        t.run("tp Bob 20 64 20", "wait 1")
        assertHas(t.show("Alice"), "compass castle 20.0 64.0 20.0")
    }

    @Test
    fun `the mage fireball sets its target on fire for 6 damage without an explosion`() {
        // Each use of a stack of 16 throws one fireball, leaving 15.
        hold(SpecialItems.MAGE_FIREBALL.create { it.amount(16) })
        t.run("use Alice")
        assertEquals(15, alice.inventory.getItem(7)!!.amount)
        val landed = t.run("land ${t.entity("Fireball")} Bob")
        assertLacks(landed, "[explosion]")
        // Bob loses 6 of his 20 health and burns for 100 ticks.
        assertEquals(14.0, t.player("Bob").health)
        assertEquals(100, t.player("Bob").fireTicks)
        assertEquals(false, alice.world.entities.any { it.javaClass.simpleName == "Fireball" })
        // Restores Bob for the later tests on the shared round.
        t.player("Bob").health = 20.0
    }

    @Test
    fun `the necromancer's skulls hatch a named skeleton and zombie with helmets where they land`() {
        // Gives Alice the necromancer kit the way a round does, before she throws each skull.
        GameState.INGAME_ADAPTER.applyPlayer(alice.also { t.plugin.selectedKits[it] = t.plugin.kits["necromancer"]!! })
        for ((slot, mob) in listOf(1 to "Skeleton", 2 to "Zombie")) {
            t.run("hold Alice $slot", "use Alice")
            t.run("land ${t.entity("Egg")}")
            // The hatched mob is found by its class name among the world's living entities.
            val spawned = alice.world.entities.filterIsInstance<org.bukkit.entity.LivingEntity>().first { it.javaClass.simpleName == mob }
            assertEquals("Necromancer's $mob", spawned.name.replace(Regex("§."), ""))
            assertEquals(Material.LEATHER_HELMET, spawned.equipment.helmet!!.type)
        }
        // Skulls are used up, so four become three after one throw.
        assertHas(t.show("Alice"), "slot 1: SKELETON_SKULL x3")
    }
}
