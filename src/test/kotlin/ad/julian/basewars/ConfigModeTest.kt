/*
 * Starts a server with configmode switched on in the config text. It checks that no game state,
 * map or actionbar countdown appears, while the setconfig menus still add maps.
 */
package ad.julian.basewars

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ConfigModeTest {

    @Test
    fun `configuration mode runs no game loop and loads no map, but the admin menus work`() {
        val t = TestServer { it.replace("configmode: false", "configmode: true") }
        assertNull(t.plugin.gameState)
        assertNull(t.plugin.currentMap)
        assertEquals(listOf<String>(), t.run("join Alice", "wait 3").filter { it.contains("actionbar") })
        t.run("cmd Alice setconfig", "click Alice 10", "click Alice 10", "anvil Alice desert")
        assertEquals(true, t.plugin.maps.containsKey("desert"))
    }
}
