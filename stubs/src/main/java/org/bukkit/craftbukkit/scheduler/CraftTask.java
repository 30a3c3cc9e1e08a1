// Part of the stand-in server that hosts the plugin here in place of Paper: a plain in-memory host.
package org.bukkit.craftbukkit.scheduler;

import org.bukkit.scheduler.BukkitTask;

public class CraftTask implements BukkitTask {
    final int id;
    final Runnable runnable;
    final long period;
    long nextRun;
    private boolean cancelled;

    CraftTask(int id, Runnable runnable, long nextRun, long period) {
        this.id = id; this.runnable = runnable; this.nextRun = nextRun; this.period = period;
    }

    @Override public int getTaskId() { return id; }
    @Override public void cancel() { cancelled = true; }
    @Override public boolean isCancelled() { return cancelled; }
}
