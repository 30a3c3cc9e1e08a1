// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {
    private final String name;
    private final String displayName;
    private final Map<String, Score> scores = new LinkedHashMap<>();
    private DisplaySlot displaySlot;

    public Objective(String name, String displayName) { this.name = name; this.displayName = displayName; }
    public String getName() { return name; }
    public String getDisplayName() { return displayName; }
    public DisplaySlot getDisplaySlot() { return displaySlot; }
    public void setDisplaySlot(DisplaySlot slot) { this.displaySlot = slot; }
    public Score getScore(String entry) { return scores.computeIfAbsent(entry, Score::new); }

    /** The entries from the highest score to the lowest, as a sidebar shows them. */
    public List<String> getEntriesByScore() {
        List<Score> list = new ArrayList<>(scores.values());
        list.sort((a, b) -> Integer.compare(b.getScore(), a.getScore()));
        return list.stream().map(Score::getEntry).toList();
    }
}
