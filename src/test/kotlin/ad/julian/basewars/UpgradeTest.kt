/*
 * Checks the team upgrades bought in the shop. The tests share one round and build on its state,
 * so @Order fixes their sequence: first the effects on red, then the traps on Bob, and last the
 * restore after Bob breaks the beacon and kills Carol. UpgradeWithoutBeaconTest removes red's
 * beacon from config.yml and checks that blue's upgrades still act on friend and foe.
 */
package ad.julian.basewars

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.MethodOrderer
import org.junit.jupiter.api.Order
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.TestMethodOrder

/** One round on castle: Alice and Carol are red, Bob is blue; red buys its upgrades in the shop. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation::class)
class UpgradeTest {
    /**
     * Carol gives red a second member, who dies in the third test while Alice stays alive to buy.
     */
    private val t = TestServer().apply { run("join Alice", "join Bob", "join Carol", "cmd Alice start", "wait 12") }
    private val red = t.plugin.teams["red"]!!

    /**
     * Refills Alice to 3000 and reopens the shop, which starts on the upgrades page, before each
     * click. The assert fails the test if a purchase is refused.
     */
    private fun buy(vararg slots: Int) {
        for (slot in slots) {
            t.plugin.moneyRepo.setBalance(t.player("Alice"), 3000)
            t.run("interact Alice ${t.entity("Villager")}")
            assertHas(t.run("click Alice $slot"), "[Alice] You have purchased")
        }
    }

    @Test
    @Order(1)
    fun `heal, jump boost, speed aura and shield dome work on the team near its beacon`() {
        buy(28, 31, 35, 32)
        // Alice stands at red's spawn, 4.5 blocks from the beacon at -45 64 0, and one second lets
        // the effects arrive.
        val alice = t.run("wait 1", "show Alice")
        assertHas(alice, "effect regeneration 2")
        assertHas(alice, "effect jump_boost 2")
        assertHas(alice, "effect speed 2")
        assertLacks(alice, "absorption")
        // Absorption from the shield dome is absent after 1 second and present after 8.
        assertHas(t.run("wait 7", "show Alice"), "effect absorption 1")
        assertLacks(t.show("Bob"), "effect")
    }

    @Test
    @Order(2)
    fun `mining fatigue trap, slow trap, thorns and warning work on enemies near the beacon`() {
        buy(29, 34, 36, 33)
        // -43 64 0 is 2 blocks from red's beacon, so both red members get the warning.
        val first = t.run("tp Bob -43 64 0", "wait 1")
        assertHas(first, "[Alice] Achtung! Ein Gegner ist in deiner Basis!")
        assertHas(first, "[Carol] Achtung! Ein Gegner ist in deiner Basis!")
        val bob = t.show("Bob")
        assertHas(bob, "effect mining_fatigue 1")
        assertHas(bob, "effect slowness 2")
        // The mining fatigue trap leaves red's upgrade list once it has fired.
        assertEquals(false, red.baseUpgrades.any { it.name == "Mining Fatigue Trap" })
        // Within 4 seconds inside red's base, thorns has taken some of Bob's health.
        t.run("wait 4")
        assertEquals(true, t.player("Bob").health < 20.0)
    }

    @Test
    @Order(3)
    fun `restore beacon puts the beacon back and revives the dead`() {
        // With red's beacon broken, Carol's death keeps her on red's dead list until the restore.
        t.run("break Bob -45 64 0", "attack Bob Carol 25")
        assertEquals(listOf("Carol"), red.deadPlayers.map { it.name })
        // Slot 30 is the beacon restore.
        buy(30)
        assertHas(t.run("block castle -45 64 0"), "BEACON")
        assertEquals(listOf<String>(), red.deadPlayers.map { it.name })
        assertEquals(false, red.beaconDestroyed)
        val carol = t.show("Carol")
        assertHas(carol, "gamemode SURVIVAL")
        assertHas(carol, "position -40.5 64.0 0.5")
        assertHas(carol, "slot 0: IRON_SWORD")
    }
}

/** Red, the first team, has no beacon on castle; red and blue buy the same upgrades. */
class UpgradeWithoutBeaconTest {
    /**
     * Removes the beacon entry at -45 64 0, which is red's, from config.yml.
     */
    private val t = TestServer { it.replace("        beacon: {x: -45, y: 64, z: 0}\n", "") }.round()

    @Test
    fun `a team without a beacon leaves the upgrades of the teams after it at work`() {
        for (name in listOf("Alice", "Bob")) for (slot in listOf(28, 31, 32, 29)) {
            t.plugin.moneyRepo.setBalance(t.player(name), 3000)
            t.run("interact $name ${t.entity("Villager")}", "click $name $slot")
        }
        // 43 64 0 is 2 blocks from blue's beacon, which puts Alice inside blue's trap. 9 seconds
        // also covers the shield dome's delay seen above.
        t.run("tp Alice 43 64 0", "wait 9")
        val bob = t.show("Bob")
        assertHas(bob, "effect regeneration 2")
        assertHas(bob, "effect jump_boost 2")
        assertHas(bob, "effect absorption 1")
        assertHas(t.show("Alice"), "effect mining_fatigue 1")
    }
}
