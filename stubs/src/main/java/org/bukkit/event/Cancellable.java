// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();
    void setCancelled(boolean cancel);
}
