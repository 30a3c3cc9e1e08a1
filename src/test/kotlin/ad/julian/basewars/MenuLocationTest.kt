/*
 * Sets the first team's spawn and beacon at Alice's position through the team menu, starts a
 * round, and checks that she spawns there and that a beacon stands on castle.
 */
package ad.julian.basewars

import org.junit.jupiter.api.Test

class MenuLocationTest {

    @Test
    fun `a team spawn and beacon set in the team menu are where the round puts them`() {
        val t = TestServer()
        t.run("join Alice", "join Bob", "tp Alice 7 65 8")
        t.run("cmd Alice setconfig", "click Alice 10", "click Alice 19", "click Alice 19", "click Alice 10", "click Alice 11")
        t.run("cmd Alice start", "wait 12")
        assertHas(t.show("Alice"), "position 7.0 65.0 8.0")
        assertHas(t.run("block castle 7 65 8"), "BEACON")
    }
}
