/*
 * Times the resource spawners from the start of a round. Iron drops at each base every 3 seconds,
 * gold at the centre every 30 and diamonds every 120. Drops are found as item entities in castle
 * and listed by block position.
 */
package ad.julian.basewars

import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.entity.Item
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SpawnerTest {

    @Test
    fun `spawners drop iron every 3 s, gold every 30 s and diamonds every 120 s one block above`() {
        val t = TestServer().round()
        fun drops(material: Material) = Bukkit.getWorld("castle")!!.entities.filterIsInstance<Item>()
            .filter { it.itemStack.type == material }.map { it.location.run { "$blockX $blockY $blockZ" } }
        // The round began a second ago.
        t.run("wait 1")
        assertEquals(listOf<String>(), drops(Material.IRON_INGOT))
        t.run("wait 1")
        assertEquals(listOf("-40 64 -5", "40 64 -5"), drops(Material.IRON_INGOT))
        t.run("wait 26")
        assertEquals(listOf<String>(), drops(Material.GOLD_INGOT))
        t.run("wait 1")
        assertEquals(listOf("0 64 10"), drops(Material.GOLD_INGOT))
        // By 30 seconds each of the two iron spawners has dropped ten times, at 3, 6 and so on up
        // to 30, which makes 20 ingots.
        assertEquals(20, drops(Material.IRON_INGOT).size)
        t.run("wait 89")
        assertEquals(listOf<String>(), drops(Material.DIAMOND))
        t.run("wait 1")
        assertEquals(listOf("0 64 -10"), drops(Material.DIAMOND))
    }
}
