// Part of the stand-in server that hosts the plugin here in place of Paper: a plain in-memory host.
package org.bukkit.craftbukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** Runs tasks by ticks; the console advances the ticks. A delay of 0 means the next tick. */
public class CraftScheduler implements BukkitScheduler {
    private final List<CraftTask> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    public long getCurrentTick() { return currentTick; }

    private CraftTask schedule(Runnable task, long delay, long period) {
        CraftTask t = new CraftTask(nextId++, task, currentTick + Math.max(1, delay), period);
        tasks.add(t);
        return t;
    }

    @Override public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return schedule(task, delay, 0).id; }
    @Override public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return schedule(task, delay, period).id; }
    @Override public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return schedule(task, delay, 0); }
    @Override public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return schedule(task, delay, period); }

    @Override public void cancelTask(int taskId) {
        tasks.stream().filter(t -> t.id == taskId).forEach(CraftTask::cancel);
    }

    /** One tick: every task that is due runs once, in the order it was scheduled. */
    public void tick() {
        currentTick++;
        for (CraftTask t : new ArrayList<>(tasks)) {
            if (t.isCancelled() || t.nextRun != currentTick) continue;
            if (t.period > 0) t.nextRun += t.period; else t.cancel();
            try {
                t.runnable.run();
            } catch (RuntimeException e) {
                System.err.println("Task " + t.id + " failed");
                e.printStackTrace();
            }
        }
        tasks.removeIf(CraftTask::isCancelled);
    }
}
