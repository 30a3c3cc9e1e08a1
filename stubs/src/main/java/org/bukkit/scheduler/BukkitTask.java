// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();
    void cancel();
    boolean isCancelled();
}
