/*
 * Sets up the plugin on enable. It publishes itself through the static main, registers the two
 * chat listeners, sets the /cl executor, loads the blacklist and starts secevent.
 */
package at.belvinix.chatlog.main;

import at.belvinix.chatlog.commands.ChatLogCommand;
import at.belvinix.chatlog.managers.BlackListManager;
import at.belvinix.chatlog.managers.ChatLogManager;
import at.belvinix.chatlog.managers.PlayerManager;
import at.belvinix.chatlog.utils.SecondEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Null until onEnable runs, so getMain cannot be used from field initializers.
	 */
	public static Main main;
	
	public static String prefix = "§6ChatLog » ";
	
	/**
	 * Built when the plugin object is built, so each manager loads its YAML file before onEnable.
	 */
	public ChatLogManager chatlogmanager = new ChatLogManager();
	public PlayerManager playermanager = new PlayerManager();
	
	public BlackListManager blacklistmanager = new BlackListManager();
	
	public ChatLogCommand chatlogcmd = new ChatLogCommand();
	
	public SecondEvent secevent = new SecondEvent();
	
	@Override
	public void onEnable(){

		// Assigned first, because the command and managers reach their siblings through getMain.
		main = this;
		
		PluginManager pluginmanager = Bukkit.getPluginManager();

		pluginmanager.registerEvents(this.chatlogmanager, this);
		pluginmanager.registerEvents(this.playermanager, this);
		
		getCommand("cl").setExecutor(this.chatlogcmd);

		this.blacklistmanager.setup();

		this.secevent.second();
		
		
		getServer().getConsoleSender().sendMessage(ChatColor.GOLD + "Chatlog" + ChatColor.GRAY + " > " + ChatColor.GREEN + "Successfully enabeled!");

	}
	
	public static Main getMain(){
		
		return main;
		
	}
}
