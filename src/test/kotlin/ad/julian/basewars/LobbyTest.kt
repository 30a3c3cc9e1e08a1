/*
 * Checks the lobby on one shared server: what enabling the plugin loads, what a joining player
 * receives, the team, kit and map selectors, the world rules while waiting, and the test command's
 * NPC. Each test joins its own players, but all tests share the teams and worlds.
 */
package ad.julian.basewars

import ad.julian.basewars.enums.GameState
import org.bukkit.Bukkit
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import java.io.File

/** One server for the class (triumph-gui listens on the first server of its JVM); each test has its own players. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class LobbyTest {
    private val t = TestServer()

    @Test
    fun `enable loads the config, registers everything, builds the first map's teams and loads the lobby`() {
        assertEquals(GameState.WAITING, t.plugin.gameState)
        // Maps keep the config's order, castle before forest.
        assertEquals(listOf("castle", "forest"), t.plugin.maps.keys.toList())
        // The teams come from the first map, castle.
        assertEquals(setOf("red", "blue"), t.plugin.teams.keys)
        assertEquals(11, t.plugin.kits.size)
        assertEquals(9, t.plugin.baseUpgrades.size)
        assertEquals(setOf("items", "potions"), t.plugin.shopItemCategories.keys)
        assertNotNull(Bukkit.getWorld("lobby"))
        assertEquals(true, File("target/test-run/lobby/level.dat").exists())
        // Ed's two toggles leave build mode as it was; the first reply shows that it was off.
        assertHas(t.run("join Ed", "cmd Ed build", "cmd Ed build"), "[Ed] Build mode on")
    }

    @Test
    fun `a joining player gets the lobby spawn, the three selectors, the smallest team and the assasine kit`() {
        // Computed before Bob joins, since other tests may already have filled the teams.
        val smallest = t.plugin.teams.values.minBy { it.getSize() }.name
        assertHas(t.run("join Bob"), "[Bob] Du bist dem Team $smallest beigetreten.")
        val bob = t.show("Bob")
        assertHas(bob, "world lobby")
        assertHas(bob, "gamemode SURVIVAL")
        assertHas(bob, "slot 0: BLUE_BANNER x1 \"Team Selector\"")
        assertHas(bob, "slot 4: CHEST x1 \"Kit Selector\"")
        assertHas(bob, "slot 8: GRASS_BLOCK x1 \"Map Vote\"")
        // assasine is the default kit for a new player.
        assertEquals("assasine", t.plugin.selectedKits[t.player("Bob")]!!.name)
    }

    @Test
    fun `a player who quits leaves the team and the sidebars`() {
        t.run("join Quinn", "join Quentin")
        val team = t.plugin.getPlayerTeam(t.player("Quentin"))!!
        // The wait lets the sidebars refresh.
        t.run("quit Quentin", "wait 1")
        assertLacks(t.show("Quinn"), "- Quentin")
        assertEquals(false, team.players.any { it.name == "Quentin" })
    }

    @Test
    fun `the team selector lists the teams and a click joins one`() {
        t.run("join Tess", "hold Tess 0", "use Tess")
        val gui = t.run("gui Tess")
        assertHas(gui, "slot 10: RED_BANNER x1 \"red\"")
        assertHas(gui, "slot 11: BLUE_BANNER x1 \"blue\"")
        // Slot 11 is blue; the two ticks give the click time to take effect before the team is
        // read.
        t.run("click Tess 11", "tick 2")
        assertEquals("blue", t.plugin.getPlayerTeam(t.player("Tess"))!!.name)
        t.run("use Tess", "click Tess 10", "tick 2")
        assertEquals("red", t.plugin.getPlayerTeam(t.player("Tess"))!!.name)
        // The sidebar marks the viewer's own entry.
        assertHas(t.show("Tess"), "- Tess (you)")
    }

    @Test
    fun `the kit selector lists all kits and highlights the one chosen`() {
        t.run("join Kim", "hold Kim 4", "use Kim")
        val gui = t.run("gui Kim")
        // Counts the kit icons by their x1 quoted name, leaving out the glass panes: one for each
        // of the 11 kits.
        assertEquals(11, gui.count { it.contains(" x1 \"") && !it.contains("PANE") })
        // The selected kit is flagged with aqua_affinity, here assasine by default.
        assertHas(gui, "slot 10: IRON_SWORD x1 \"Assasine\" aqua_affinity 1")
        t.run("click Kim 15", "tick 2", "use Kim")
        assertHas(t.run("gui Kim"), "slot 15: BLAZE_POWDER x1 \"Mage\" aqua_affinity 1")
        assertEquals("mage", t.plugin.selectedKits[t.player("Kim")]!!.name)
    }

    @Test
    fun `the map vote lists the maps and a click closes it`() {
        t.run("join Mia", "hold Mia 8", "use Mia")
        val gui = t.run("gui Mia")
        assertHas(gui, "slot 10: STONE x1 \"castle\"")
        assertHas(gui, "slot 11: OAK_SIGN x1 \"forest\"")
        assertHas(t.run("click Mia 11", "tick 2", "gui Mia"), "[Mia gui] none")
    }

    @Test
    fun `the world keeps day, no rain, no natural mobs, full food, and no drops or clicks while waiting`() {
        t.run("join Wes", "wait 1")
        // After a second, the lobby time is held at 1000.
        assertEquals(1000L, Bukkit.getWorld("lobby")!!.time)
        t.run("weather lobby rain")
        assertEquals(false, Bukkit.getWorld("lobby")!!.hasStorm())
        // Natural spawns are cancelled, while spawner-egg spawns still go through.
        assertHas(t.run("spawn ZOMBIE 0 64 0 lobby NATURAL"), "ZOMBIE cancelled")
        assertHas(t.run("spawn ZOMBIE 0 64 0 lobby SPAWNER_EGG"), "Zombie")
        t.run("hunger Wes", "drop Wes")
        val wes = t.show("Wes")
        // Hunger and the drop are undone: food stays at 20 and the selector stays in slot 0.
        assertHas(wes, "food 20")
        assertHas(wes, "slot 0: BLUE_BANNER")
        t.run("hold Wes 4", "use Wes")
        // A raw click in the kit menu, made outside the script, checks that the listener cancels
        // it.
        val click = org.bukkit.event.inventory.InventoryClickEvent(
            t.player("Wes").openInventory, 50, org.bukkit.event.inventory.InventoryAction.PICKUP_ALL
        )
        t.server.pluginManager.callEvent(click)
        assertEquals(true, click.isCancelled)
    }

    @Test
    fun `the test command spawns a Shop NPC that only its player sees and that a click removes`() {
        t.run("join Nina", "join Nick", "cmd Nina test")
        // Finds the NPC as the newest Mannequin that Nina can see, since other tests may have
        // spawned more.
        val npc = Bukkit.getWorld("lobby")!!.entities.last { it.javaClass.simpleName == "Mannequin" && t.player("Nina").canSee(it) }
        assertEquals("Shop", npc.name.replace(Regex("§."), ""))
        assertEquals(false, t.player("Nick").canSee(npc))
        // A right-click hands RIGHT_CLICK to the handler that the test command set, which replies
        // and removes the NPC.
        assertHas(t.run("interact Nina ${npc.entityId}"), "[Nina] You clicked the NPC! RIGHT_CLICK")
        assertEquals(false, npc.isValid)
    }
}
