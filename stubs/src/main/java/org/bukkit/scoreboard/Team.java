// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

/**
 * Holds a name, color, prefix and entry set; adding an entry leaves it in any other team, whereas
 * Bukkit moves it.
 */
public class Team {
    private final String name;
    private final Set<String> entries = new LinkedHashSet<>();
    private NamedTextColor color;
    private Component prefix = Component.empty();

    public Team(String name) { this.name = name; }
    public String getName() { return name; }
    public NamedTextColor color() { return color; }
    public void color(NamedTextColor color) { this.color = color; }
    public Component prefix() { return prefix; }
    public void prefix(Component prefix) { this.prefix = prefix; }
    public Set<String> getEntries() { return new LinkedHashSet<>(entries); }
    public boolean hasEntry(String entry) { return entries.contains(entry); }
    public void addEntry(String entry) { entries.add(entry); }
    public boolean removeEntry(String entry) { return entries.remove(entry); }
}
