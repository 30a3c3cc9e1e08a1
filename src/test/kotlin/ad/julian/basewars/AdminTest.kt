/*
 * Drives the admin setconfig command and its chest menus on a simulated server, checking both the
 * live config and the file saved under target/test-run. The tests share one server and run in
 * Order sequence, so later tests depend on earlier state: the desert map and the purple team are
 * added, and red is renamed to crimson.
 */
package ad.julian.basewars

import org.bukkit.configuration.file.FileConfiguration
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.MethodOrderer
import org.junit.jupiter.api.Order
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.TestMethodOrder
import java.io.File

/** One lobby server for the class; Alice is the admin. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation::class)
class AdminTest {
    /**
     * Alice joins once for the whole class, since PER_CLASS keeps a single instance.
     */
    private val t = TestServer().apply { run("join Alice") }
    /**
     * Reads the live config, unlike saved(), which reloads the file.
     */
    private val config get() = t.plugin.config

    /** The config as saved on disk. */
    private fun saved() = FileConfiguration.load(File("target/test-run/plugins/Basewars/config.yml"))

    @Test
    @Order(1)
    fun `setconfig sets a value or the sender's location and saves it, and opens the menu without arguments`() {
        // A dotted key becomes a nested path, so foo.bar is read back as a nested value.
        t.run("cmd Alice setconfig foo.bar baz")
        assertEquals("baz", saved().getString("foo.bar"))
        // $loc stores the sender's current location as a section with its coordinates and world
        // name.
        t.run("tp Alice 3 70 4", "cmd Alice setconfig lobby.spawn \$loc")
        assertEquals(3.0, saved().getDouble("lobby.spawn.x"))
        assertEquals("lobby", saved().getString("lobby.spawn.world"))
        assertHas(t.run("cmd Alice setconfig", "gui Alice"), "[Alice gui] Admin Config")
    }

    @Test
    @Order(2)
    fun `the main menu sets the lobby spawn and the maps menu adds a map`() {
        // Slot 12 of the main menu stores the player's position as the lobby spawn, so x becomes
        // 5.
        t.run("tp Alice 5 66 5", "cmd Alice setconfig", "click Alice 12")
        assertEquals(5.0, saved().getDouble("lobby.spawn.x"))
        // Slot 10 opens the maps menu, which lists existing maps from slot 19 onwards; clicking
        // slot 10 there asks for a new name through an anvil.
        val maps = t.run("cmd Alice setconfig", "click Alice 10", "gui Alice")
        assertHas(maps, "slot 19: STONE x1 \"castle\"")
        assertHas(maps, "slot 20: OAK_SIGN x1 \"forest\"")
        assertHas(t.run("click Alice 10", "anvil Alice desert"), "[Alice] Map desert added!")
        assertEquals(true, t.plugin.maps.containsKey("desert"))
        assertEquals(true, saved().contains("maps.desert"))
    }

    @Test
    @Order(3)
    fun `the map menu adds a team, sets the spectator spawn and lists the teams`() {
        // Slot 19 of the maps menu is castle, the first map.
        val menu = t.run("cmd Alice setconfig", "click Alice 10", "click Alice 19", "gui Alice")
        assertHas(menu, "[Alice gui] Config Map - castle")
        assertHas(menu, "slot 19: ORANGE_BANNER x1 \"red\"")
        assertHas(menu, "slot 20: BLUE_BANNER x1 \"blue\"")
        assertHas(t.run("click Alice 10", "anvil Alice purple"), "[Alice] Team purple added!")
        assertEquals(true, saved().contains("maps.castle.teams.purple"))
        t.run("cmd Alice setconfig", "click Alice 10", "click Alice 19", "tp Alice 1 80 1")
        assertHas(t.run("click Alice 12"), "[Alice] Spectator spawn set!")
        assertEquals(80.0, saved().getDouble("maps.castle.spectator.spawn.y"))
    }

    @Test
    @Order(4)
    fun `the team menu sets locations and colour under the map, renames and removes`() {
        // Opens the menu of the team at the given slot in castle's map menu.
        fun teamMenu(slot: Int) = t.run("cmd Alice setconfig", "click Alice 10", "click Alice 19", "click Alice $slot")
        teamMenu(19)
        assertHas(t.run("gui Alice"), "[Alice gui] Config Team - red")
        t.run("tp Alice 7 65 8")
        assertHas(t.run("click Alice 10"), "[Alice] red Spawn location set!")
        // Slots 11 and 12 store the same position as beacon and shop, which the loop then checks.
        t.run("click Alice 11", "click Alice 12")
        for (key in listOf("spawn", "beacon", "shop")) assertEquals(7.0, saved().getDouble("maps.castle.teams.red.$key.x"))
        // Locations are stored under the map, so no top-level teams section is written.
        assertNull(config.get("teams"))
        // Slot 20 takes a colour through the anvil; it also changes the icon, which later shows
        // #00ff00 as LIME_BANNER.
        assertHas(t.run("click Alice 20", "anvil Alice #00ff00"), "[Alice] Color updated to #00ff00")
        assertEquals("#00ff00", saved().getString("maps.castle.teams.red.color"))
        teamMenu(19)
        // Renaming moves the whole section, so the spawn z of 8 survives.
        assertHas(t.run("click Alice 19", "anvil Alice crimson"), "[Alice] Team renamed to crimson")
        assertEquals(8.0, saved().getDouble("maps.castle.teams.crimson.spawn.z"))
        assertEquals(false, saved().contains("maps.castle.teams.red"))
        // The renamed team is now listed after purple, at slot 21.
        assertHas(t.run("gui Alice"), "slot 21: LIME_BANNER x1 \"crimson\"")
        teamMenu(21)
        // Renaming a team to its own name keeps its data.
        assertHas(t.run("click Alice 19", "anvil Alice crimson"), "[Alice] Team renamed to crimson")
        assertEquals(8.0, saved().getDouble("maps.castle.teams.crimson.spawn.z"))
        teamMenu(19)
        // The team at slot 19 is now blue, and slot 21 of its menu removes it; the remaining teams
        // keep their order.
        assertHas(t.run("click Alice 21"), "[Alice] Team blue removed!")
        assertEquals(listOf("purple", "crimson"), saved().getConfigurationSection("maps.castle.teams")!!.getKeys(false).toList())
    }
}
