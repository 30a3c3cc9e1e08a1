/*
 * Follows the lobby countdown with one player: its display, the pause while build mode is on, and
 * the reset when too few teams have players.
 */
package ad.julian.basewars

import ad.julian.basewars.enums.GameState
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.File

class CountdownTest {

    @Test
    fun `the lobby countdown shows each second, freezes in build mode and restarts at 60 without two teams`() {
        val t = TestServer()
        t.run("join Alice")
        val second = t.run("wait 2")
        assertHas(second, "[Alice actionbar] Starts in: 34")
        assertHas(t.show("Alice"), "sidebar Starts in: 34")
        t.run("cmd Alice build", "wait 5")
        // Five seconds in build mode move the timer only from 34 to 33.
        assertEquals(33, GameState.WAITING_ADAPTER.lobbyTimer)
        t.run("cmd Alice build")
        assertEquals(false, File("target/test-run/castle").exists())
        val end = t.run("wait 33")
        assertHas(end, "[broadcast] Es sind nicht genug Teams mit Spielern vorhanden!")
        assertEquals(60, GameState.WAITING_ADAPTER.lobbyTimer)
        assertEquals(GameState.WAITING, t.plugin.gameState)
        // The failed team check leaves no castle world folder behind.
        assertEquals(false, File("target/test-run/castle").exists())
    }
}
