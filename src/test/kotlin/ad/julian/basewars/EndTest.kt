/*
 * Plays out a round's end. Once blue's beacon is broken, Bob's death puts blue out, red wins, and
 * both players return to the lobby spawn in survival.
 */
package ad.julian.basewars

import ad.julian.basewars.enums.GameState
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class EndTest {

    @Test
    fun `a death after the beacon is gone is out for the round, and the last team wins`() {
        val t = TestServer().round()
        t.run("break Alice 45 64 0")
        // Breaking the beacon alone does not mark the team as lost.
        assertEquals(false, t.plugin.teams["blue"]!!.lost)
        val end = t.run("attack Alice Bob 25", "wait 1")
        assertHas(end, "[Bob] Bob ist gestorben und kann erst wieder respawnen, wenn euer Beacon wiederhergestellt wurde!")
        assertHas(end, "[broadcast] red hat das Spiel gewonnen!")
        assertHas(end, "[Alice title] Du hast gewonnen! / Glückwunsch an dein Team!")
        assertEquals(true, t.plugin.teams["blue"]!!.lost)
        assertEquals(GameState.END, t.plugin.gameState)
        for (name in listOf("Alice", "Bob")) {
            val shown = t.show(name)
            assertHas(shown, "world lobby")
            assertHas(shown, "position 0.5 64.0 0.5")
            assertHas(shown, "gamemode SURVIVAL")
        }
        // After the end, a respawn sends Bob to the lobby and damage leaves his health at 20.
        t.run("tp Bob 9 64 9", "respawn Bob", "damage Bob 5")
        assertHas(t.show("Bob"), "position 0.5 64.0 0.5")
        assertEquals(20.0, t.player("Bob").health)
    }
}
