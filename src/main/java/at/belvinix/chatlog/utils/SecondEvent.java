package at.belvinix.chatlog.utils;

import at.belvinix.chatlog.main.Main;

import java.util.Calendar;

import org.bukkit.Bukkit;

/**
 * Keeps PlayerManager's calendar current: from enable on, a task sets it to the present time once
 * a second (every 20 ticks).
 */
public class SecondEvent {

	public void second(){

		// Delay 0 sets the calendar at once; after that it is reset every 20 ticks.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getMain(), new Runnable(){

			@Override
			public void run(){

				Main.getMain().playermanager.calendar = Calendar.getInstance();

			}
		}, 0, 20);

	}
}
