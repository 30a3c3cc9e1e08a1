// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores teams by name and objectives in a list; criteria is ignored and, unlike Bukkit, repeated
 * objective names do not throw.
 */
public class Scoreboard {
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final List<Objective> objectives = new ArrayList<>();

    public Team getTeam(String name) { return teams.get(name); }
    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("Team " + name + " already exists");
        Team team = new Team(name);
        teams.put(name, team);
        return team;
    }

    public Objective registerNewObjective(String name, String criteria, String displayName) {
        Objective objective = new Objective(name, displayName);
        objectives.add(objective);
        return objective;
    }

    public Objective getObjective(DisplaySlot slot) {
        return objectives.stream().filter(o -> o.getDisplaySlot() == slot).findFirst().orElse(null);
    }
}
