// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.command;

public class Command {
    private final String name;

    public Command(String name) { this.name = name; }
    public String getName() { return name; }
}
