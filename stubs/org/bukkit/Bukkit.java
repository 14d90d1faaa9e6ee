// Stand-in for the Minecraft server's Bukkit API: static access to the running stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	static Server server;

	public static Server getServer(){
		return server;
	}

	public static PluginManager getPluginManager(){
		return server.pluginManager;
	}

	/**
	 * Exact name only; Bukkit also matches prefixes.
	 */
	public static Player getPlayer(String name){
		return server.players.get(name);
	}

	public static BukkitScheduler getScheduler(){
		return server.scheduler;
	}
}
