/*
 * Checks hexToNearestBanner on an exact dye colour, on near colours, on three-digit shorthand and
 * on text that is not a hex colour.
 */
package ad.julian.basewars

import ad.julian.basewars.mccommon.mccommons.hexToNearestBanner
import org.bukkit.Material
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ColorHelperTest {

    @Test
    fun `a hex colour gives the banner of the nearest dye colour`() {
        assertEquals(Material.RED_BANNER, "#b02e26".hexToNearestBanner())
        assertEquals(Material.BLUE_BANNER, "#5555ff".hexToNearestBanner())
        assertEquals(Material.LIME_BANNER, "#00ff00".hexToNearestBanner())
        assertEquals(Material.WHITE_BANNER, "#FFF".hexToNearestBanner())
        assertEquals(Material.BLACK_BANNER, "#000".hexToNearestBanner())
        // "red" is three characters long, so it expands to "rreedd", fails to parse and falls back
        // to white.
        assertEquals(Material.WHITE_BANNER, "red".hexToNearestBanner())
    }
}
