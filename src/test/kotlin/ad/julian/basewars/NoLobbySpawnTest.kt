/*
 * Removes the lobby spawn line from config.yml before start, then checks that a join only prints
 * the German notice: nothing lands in slot 0 and no team is given.
 */
package ad.julian.basewars

import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class NoLobbySpawnTest {

    @Test
    fun `without a lobby spawn a joining player is only told so`() {
        val t = TestServer { it.replace(Regex("\n  spawn: \\{x: 0.5, y: 64.0[^\n]*"), "") }
        assertHas(t.run("join Alice"), "[Alice] Die Lobby Spawn Location ist nicht gesetzt!")
        assertLacks(t.show("Alice"), "slot 0")
        assertNull(t.plugin.getPlayerTeam(t.player("Alice")))
    }
}
