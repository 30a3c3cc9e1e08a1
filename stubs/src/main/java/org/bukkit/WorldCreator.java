// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit;

public class WorldCreator {
    private final String name;

    public WorldCreator(String name) { this.name = name; }
    public String name() { return name; }
}
