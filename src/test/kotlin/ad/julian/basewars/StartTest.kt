/*
 * Checks that /start cuts the lobby countdown to 11 seconds and that the map is copied into the
 * world folder once 10 remain. It also checks that the round begins at 0 and refuses a second
 * start.
 */
package ad.julian.basewars

import ad.julian.basewars.enums.GameState
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.File

class StartTest {

    @Test
    fun `start cuts the countdown, the map is fetched at 10 and the round begins at 0`() {
        val t = TestServer()
        t.run("join Alice", "join Bob")
        assertHas(t.run("cmd Alice start"), "[Alice] The round starts in 11 seconds")
        t.run("wait 1")
        assertEquals(10, GameState.WAITING_ADAPTER.lobbyTimer)
        // Gives the map fetch begun at 10 time to write level.dat.
        Thread.sleep(500)
        assertEquals(true, File("target/test-run/castle/level.dat").exists())
        val start = t.run("wait 10")
        assertHas(start, "[broadcast] Loading map...")
        assertEquals(GameState.INGAME, t.plugin.gameState)
        assertHas(t.run("cmd Bob start"), "[Bob] A round is already running!")
    }
}
