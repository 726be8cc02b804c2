// Stand-in for Bukkit's scheduler: tasks run on the server's tick once their delay has passed.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private static class Task {
		Runnable run;
		long due, period;
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return schedule(task, delay, 0); }

	int schedule(Runnable run, long delay, long period) {
		Task t = new Task();
		t.run = run;
		t.due = now + Math.max(1, delay);
		t.period = period;
		tasks.add(t);
		// Ids are the list's size, so they repeat once tasks finish; Bukkit's keep rising.
		return tasks.size();
	}

	public void tick() {
		now++;
		for (Task t : new ArrayList<>(tasks)) {
			if (t.due > now) continue;
			if (t.period > 0) t.due += t.period;
			else tasks.remove(t);
			t.run.run();
		}
	}
}
