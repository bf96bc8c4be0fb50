// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only the members IndoorsCore and the console server call.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	static final List<BukkitRunnable> queued = new ArrayList<>();
	long delay;

	/**
	 * The delay only orders tasks; none waits.
	 */
	public void runTaskLater(JavaPlugin plugin, long delay) {
		this.delay = delay;
		queued.add(this);
	}

	//the server's ticks: runs every queued task in order of its delay
	public static void runQueued() {
		queued.sort(Comparator.comparingLong(task -> task.delay));
		queued.forEach(Runnable::run);
		queued.clear();
	}
}
