// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.command;

import net.kyori.adventure.text.Component;

public interface CommandSender {
    String getName();
    void sendMessage(String message);
    void sendMessage(Component message);
}
