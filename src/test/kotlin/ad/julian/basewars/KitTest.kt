/*
 * Hands out each kit on a shared round and checks the resulting inventory, armour and effects,
 * then exercises the berserker, healer and vampire abilities and their cooldowns. give sets the
 * chosen kit, applies it as the round does and returns what the player shows.
 */
package ad.julian.basewars

import ad.julian.basewars.enums.GameState
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance

/** One round on castle for the class; kits are handed out the way the round and a respawn do. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class KitTest {
    private val t = TestServer().round()

    private fun give(name: String, kit: String): List<String> {
        t.plugin.selectedKits[t.player(name)] = t.plugin.kits[kit]!!
        // applyPlayer reads selectedKits, so the kit has to be set first.
        GameState.INGAME_ADAPTER.applyPlayer(t.player(name))
        return t.show(name)
    }

    @Test
    fun `each kit hands out its items, armour and effects`() {
        val expected = mapOf(
            "assasine" to listOf("slot 0: IRON_SWORD x1", "boots: DIAMOND_BOOTS x1 feather_falling 3", "helmet: CHAINMAIL_HELMET"),
            "archer" to listOf("slot 1: BOW x1", "slot 2: ARROW x32", "offhand: SHIELD", "chestplate: CHAINMAIL_CHESTPLATE"),
            "tank" to listOf("slot 0: STONE_SWORD x1 sharpness 1 unbreaking 3", "chestplate: DIAMOND_CHESTPLATE", "effect slowness 1"),
            "healer" to listOf("slot 1: STICK x1 \"Heal\"", "chestplate: GOLDEN_CHESTPLATE"),
            "berserker" to listOf("slot 0: IRON_AXE x1 \"Berserker Axe\"", "chestplate: LEATHER_CHESTPLATE"),
            "mage" to listOf("slot 1: POTION x1", "slot 2: POTION x1", "slot 3: BLAZE_POWDER x16"),
            "vampire" to listOf("slot 0: IRON_SWORD x1", "helmet: LEATHER_HELMET"),
            "pyro" to listOf("slot 0: STONE_SWORD x1 fire_aspect 1", "effect fire_resistance 1"),
            "scout" to listOf("slot 0: STONE_SWORD x1", "effect speed 2", "effect jump_boost 2"),
            "necromancer" to listOf("slot 1: SKELETON_SKULL x4 \"Necromancer's Skeleton\"", "slot 2: ZOMBIE_HEAD x8", "boots: CHAINMAIL_BOOTS"),
            "thor" to listOf("slot 0: MACE x1", "slot 1: WIND_CHARGE x32", "helmet: IRON_HELMET", "effect slowness 1"),
        )
        // The expected map must name exactly the loaded kits, so a kit added without a matching
        // entry fails here.
        assertEquals(t.plugin.kits.keys, expected.keys)
        for ((kit, lines) in expected) {
            val shown = give("Alice", kit)
            lines.forEach { assertHas(shown, it) }
        }
    }

    @Test
    fun `berserker rage gives strength and slowness, then waits out its cooldown`() {
        give("Bob", "berserker")
        t.run("hold Bob 0", "use Bob")
        val raging = t.show("Bob")
        assertHas(raging, "effect strength 1")
        assertHas(raging, "effect slowness 3")
        // Five seconds in, the ability is still on cooldown; after twelve seconds it works again.
        assertHas(t.run("wait 5", "use Bob"), "[Bob] You are on cooldown!")
        assertLacks(t.run("wait 7", "use Bob"), "cooldown")
        assertHas(t.show("Bob"), "effect strength 1")
    }

    @Test
    fun `the healer's stick heals in pulses and then waits out its cooldown`() {
        give("Alice", "healer")
        val alice = t.player("Alice")
        alice.health = 5.0
        t.run("hold Alice 1", "use Alice", "wait 1")
        // One pulse after a second heals 3, from 5 to 8.
        assertEquals(8.0, alice.health)
        t.run("wait 5")
        // Five more seconds of pulses reach full health, 20.
        assertEquals(20.0, alice.health)
        assertHas(t.run("use Alice"), "[Alice] You are on cooldown!")
        alice.health = 5.0
        // After twelve seconds the cooldown is over and a new pulse heals again.
        t.run("wait 7", "use Alice", "wait 1")
        assertEquals(8.0, alice.health)
    }

    @Test
    fun `the vampire steals a heart's worth of life with each hit`() {
        give("Alice", "vampire")
        t.player("Alice").health = 10.0
        assertHas(t.run("attack Alice Bob 2"), "[Alice] Du hast Leben gestohlen!")
        // Hitting Bob for 2 gives Alice 1 health, from 10 to 11.
        assertEquals(11.0, t.player("Alice").health)
    }
}
