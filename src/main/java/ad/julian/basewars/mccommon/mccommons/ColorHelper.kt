package ad.julian.basewars.mccommon.mccommons

import org.bukkit.Material

/**
 * The sixteen dye colours as banners show them.
 */
private val BANNER_COLORS = mapOf(
    Material.WHITE_BANNER to 0xF9FFFE, Material.ORANGE_BANNER to 0xF9801D,
    Material.MAGENTA_BANNER to 0xC74EBD, Material.LIGHT_BLUE_BANNER to 0x3AB3DA,
    Material.YELLOW_BANNER to 0xFED83D, Material.LIME_BANNER to 0x80C71F,
    Material.PINK_BANNER to 0xF38BAA, Material.GRAY_BANNER to 0x474F52,
    Material.LIGHT_GRAY_BANNER to 0x9D9D97, Material.CYAN_BANNER to 0x169C9C,
    Material.PURPLE_BANNER to 0x8932B8, Material.BLUE_BANNER to 0x3C44AA,
    Material.BROWN_BANNER to 0x835432, Material.GREEN_BANNER to 0x5E7C16,
    Material.RED_BANNER to 0xB02E26, Material.BLACK_BANNER to 0x1D1D21,
)

/**
 * The banner whose dye colour lies nearest this "#RRGGBB" (or "#RGB") colour. Text that is no
 * colour counts as white.
 */
fun String.hexToNearestBanner(): Material {
    val digits = removePrefix("#").let { if (it.length == 3) it.map { c -> "$c$c" }.joinToString("") else it }
    val rgb = digits.toIntOrNull(16) ?: 0xFFFFFF
    return BANNER_COLORS.minByOrNull { (_, color) ->
        val dr = (color shr 16 and 0xFF) - (rgb shr 16 and 0xFF)
        val dg = (color shr 8 and 0xFF) - (rgb shr 8 and 0xFF)
        val db = (color and 0xFF) - (rgb and 0xFF)
        dr * dr + dg * dg + db * db
    }!!.key
}
