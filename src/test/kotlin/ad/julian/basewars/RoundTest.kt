/*
 * Drives one round on castle through TestServer's console and checks spawns, kits, beacons, shop
 * villagers, pickup payouts, beacon breaking, build mode, wool decay, death, respawn and the
 * sidebar. With the PER_CLASS lifecycle the constructor runs once, so every test sees the server,
 * balances and blocks the earlier tests left behind. No method order is set. Tests therefore read
 * a before value or set the balance they check, and restore what they break.
 */
package ad.julian.basewars

import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.WorldCreator
import org.bukkit.entity.Zombie
import org.bukkit.inventory.ItemStack
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance

/** One round on castle for the class: Alice is red, Bob is blue. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class RoundTest {
    private val t = TestServer()

    init {
        // Creates castle ahead of the round and puts a zombie in it. The first test's entity list
        // expects only players and villagers, so the round has to keep that zombie out.
        Bukkit.createWorld(WorldCreator("castle"))!!.spawn(Location(Bukkit.getWorld("castle"), 3.0, 64.0, 3.0), Zombie::class.java) {}
        t.round()
    }

    private val alice get() = t.player("Alice")
    private fun money(name: String) = t.plugin.moneyRepo.getBalance(t.player(name))

    @Test
    fun `the round sends teams to their spawns, places beacons, applies kits and puts up the shops`() {
        val a = t.show("Alice")
        assertHas(a, "world castle")
        // Red spawns at -40.5 64.0 0.5 beside its beacon at -45 64 0, and blue mirrors both on the
        // positive x side.
        assertHas(a, "position -40.5 64.0 0.5")
        assertHas(a, "slot 0: IRON_SWORD x1")
        assertHas(t.show("Bob"), "position 40.5 64.0 0.5")
        assertHas(t.run("block castle -45 64 0"), "[block] BEACON")
        assertHas(t.run("block castle 45 64 0"), "[block] BEACON")
        val kinds = Bukkit.getWorld("castle")!!.entities.map { it.javaClass.simpleName }
        // Sorting by simple name puts the two CraftPlayer entries before the two Villager
        // shopkeepers. Any other entity left in castle changes this list.
        assertEquals(listOf("CraftPlayer", "CraftPlayer", "Villager", "Villager"), kinds.sorted())
    }

    @Test
    fun `picking up iron, gold, diamond and a beacon pays 10, 50, 500 and 1000`() {
        // 20 64 20 is away from both bases and from the spawner drop points that SpawnerTest
        // finds.
        t.run("tp Alice 20 64 20")
        for ((material, value) in listOf(Material.IRON_INGOT to 10, Material.GOLD_INGOT to 50, Material.DIAMOND to 500, Material.BEACON to 1000)) {
            val before = money("Alice")
            alice.world.dropItem(alice.location, ItemStack(material))
            t.run("pickup Alice")
            // Each payout is compared with the balance read just before its own drop, so iron must
            // read before + 10 and gold before + 50, whatever came earlier.
            assertEquals(before + value, money("Alice"), material.name)
        }
        assertHas(t.show("Alice"), "sidebar Money: ${money("Alice")}")
    }

    @Test
    fun `only an enemy beacon can be broken, and build mode allows every break`() {
        // Alice is red, so her own beacon at -45 64 0 cannot be broken, and the next line finds it
        // still standing.
        assertHas(t.run("break Alice -45 64 0"), "(break cancelled)")
        assertHas(t.run("block castle -45 64 0"), "BEACON")
        t.run("place Alice 5 64 5")
        // Outside build mode a plain break is cancelled too. cmd build toggles the mode, so it
        // runs twice to leave Alice as she was.
        assertHas(t.run("break Alice 5 64 4"), "(break cancelled)")
        t.run("cmd Alice build")
        assertLacks(t.run("break Alice 5 64 4"), "(break cancelled)")
        t.run("cmd Alice build")
        // Bob is blue, so red's beacon is an enemy one for him: the break goes through, both
        // players are told, and red's flag is set.
        val broken = t.run("break Bob -45 64 0")
        assertHas(broken, "[Alice] Bob has destroyed the red team's beacon!")
        assertHas(broken, "[Bob] Bob has destroyed the red team's beacon!")
        assertEquals(true, t.plugin.teams["red"]!!.beaconDestroyed)
        assertHas(t.show("Alice"), "sidebar red  ✖")
        // Puts the beacon back for the other tests in this shared round.
        t.plugin.teams["red"]!!.spawnBeacon()
    }

    @Test
    fun `white wool turns gray after 3 seconds and is gone after 8, other blocks cannot be placed`() {
        alice.inventory.setItem(5, ItemStack(Material.WHITE_WOOL, 8))
        alice.inventory.setItem(6, ItemStack(Material.STONE))
        t.run("hold Alice 6")
        assertHas(t.run("place Alice 2 64 2"), "(place cancelled)")
        t.run("hold Alice 5", "place Alice 2 64 2")
        assertHas(t.run("block castle 2 64 2"), "WHITE_WOOL")
        // Timed from placement: gray after 3 seconds, and air 5 seconds later, 8 in all.
        assertHas(t.run("wait 3", "block castle 2 64 2"), "GRAY_WOOL")
        assertHas(t.run("wait 5", "block castle 2 64 2"), "AIR")
        // The stack of 8 lost the one wool placed, leaving 7.
        assertHas(t.show("Alice"), "slot 5: WHITE_WOOL x7")
    }

    @Test
    fun `a death with the beacon standing halves money, pays the killer and respawns after 5 seconds`() {
        // An odd balance shows that the halving rounds down: 301 / 2 gives 150.
        t.plugin.moneyRepo.setBalance(alice, 301)
        val bobBefore = money("Bob")
        // 25 damage is more than a fresh player's 20 health, so the hit kills. tick 1 lets the
        // death handling run.
        val hit = t.run("attack Bob Alice 25", "tick 1")
        assertHas(hit, "[Bob] +1 Kill für das Töten von Alice")
        assertHas(hit, "[Alice] Du respawnst in 5 Sekunden...")
        assertEquals(150, money("Alice"))
        assertEquals(bobBefore + 200, money("Bob"))
        val dead = t.show("Alice")
        assertHas(dead, "gamemode SPECTATOR")
        assertLacks(dead, "slot 0")
        // 6 seconds passes the 5 second respawn delay.
        t.run("wait 6")
        val back = t.show("Alice")
        assertHas(back, "gamemode SURVIVAL")
        assertHas(back, "position -40.5 64.0 0.5")
        assertHas(back, "slot 0: IRON_SWORD")
    }

    @Test
    fun `ender pearl damage is cancelled, a respawn goes to the team spawn, a late joiner watches`() {
        t.run("damage Bob 5 ENDER_PEARL")
        assertEquals(20.0, t.player("Bob").health)
        // Bob is moved to the centre first, so the respawn is seen to return him to blue's spawn
        // rather than where he stood.
        t.run("tp Bob 0 64 0", "respawn Bob")
        assertHas(t.show("Bob"), "position 40.5 64.0 0.5")
        // Carl joins while the round runs, so he is made a spectator at 0.5 90.0 0.5 instead of
        // joining a team.
        t.run("join Carl")
        val carl = t.show("Carl")
        assertHas(carl, "gamemode SPECTATOR")
        assertHas(carl, "position 0.5 90.0 0.5")
    }

    @Test
    fun `the in-game sidebar lists teams with their beacon mark, members alive or dead, and own money`() {
        val bob = t.show("Bob")
        // ✔ marks a standing beacon or a living member, and (you) marks the viewer's own line.
        assertHas(bob, "sidebar blue ✔")
        assertHas(bob, "sidebar  - Bob (you)✔")
        assertHas(bob, "sidebar  - Alice✔")
        assertHas(bob, "sidebar Money: ${money("Bob")}")
    }
}
