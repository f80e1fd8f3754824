// Stand-in for Bukkit's scheduler: ticks of 50 ms.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Timer timer = new Timer(true);
	/**
	 * Runs on a timer thread rather than the main thread, and returns no task id.
	 */
	public void scheduleSyncDelayedTask(final JavaPlugin plugin, final Runnable task, long delay) {
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				synchronized (plugin.getServer()) {
					task.run();
				}
			}
		}, delay * 50);
	}
}
