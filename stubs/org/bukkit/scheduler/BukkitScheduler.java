// Stand-in for Bukkit's scheduler.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long now;

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, now + delay); }

	/**
	 * Time advances only through tick(), not by itself.
	 */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			now++;
			for (Runnable task : new ArrayList<>(tasks.keySet())) {
				if (tasks.get(task) <= now) {
					tasks.remove(task);
					task.run();
				}
			}
		}
	}
}
