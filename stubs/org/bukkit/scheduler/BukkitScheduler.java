// Stand-in for the Minecraft server's Bukkit API: runs repeating tasks on a timer, one tick
// being 50 ms.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final Timer timer;

	public BukkitScheduler(Timer timer){
		this.timer = timer;
	}

	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period){

		// Timer thread, not Bukkit's main thread.
		timer.scheduleAtFixedRate(new TimerTask(){
			@Override
			public void run(){
				task.run();
			}
		}, delay * 50, period * 50);
	}
}
