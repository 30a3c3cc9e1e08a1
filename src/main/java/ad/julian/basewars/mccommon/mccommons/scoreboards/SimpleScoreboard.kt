/*
 * Builds a sidebar scoreboard with one objective, created once per instance. Subclasses append
 * text lines in create. apply then scores each collected line so it shows in list order, and
 * assigns the board to the player.
 */
package ad.julian.basewars.mccommon.mccommons.scoreboards

import net.kyori.adventure.text.TextComponent
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer
import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.bukkit.scoreboard.DisplaySlot
import org.bukkit.scoreboard.Objective
import org.bukkit.scoreboard.Scoreboard

abstract class SimpleScoreboard {

    private var currentLine: Int = 0
    private val lines: MutableList<String> = ArrayList()

    private val scoreboard: Scoreboard
    private val objective: Objective

    init {
        scoreboard = Bukkit.getScoreboardManager().newScoreboard
        objective = scoreboard.registerNewObjective("waiting", "dummy", "§6§lBaseWars")
        objective.displaySlot = DisplaySlot.SIDEBAR
    }

    /**
     * A null line fails at the non-null assertion with a NullPointerException.
     */
    fun addLine(line: String?): SimpleScoreboard =
        apply { lines.add(line!!) }

    /**
     * Components are flattened to section-sign legacy text, because score entries are plain
     * strings.
     */
    fun addLine(line: TextComponent): SimpleScoreboard =
        apply { lines.add(LegacyComponentSerializer.legacySection().serialize(line)) }

    abstract fun create(player: Player)

    fun apply(player: Player) {
        create(player)
        // The sidebar sorts by score descending, so earlier lines get higher scores
        for ((index, line) in lines.withIndex()) {
            // Entries are keyed by their text, so two equal lines share one score. That is why the
            // blank separators use different color codes.
            val score = objective.getScore(line)
            // With three lines, the scores are 3, 2 and 1 from top to bottom.
            score.score = lines.size - index
        }

        player.scoreboard = scoreboard
    }
}
