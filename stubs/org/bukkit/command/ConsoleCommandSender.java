// Stand-in for the Minecraft server's Bukkit API: the console, which prints what it is sent.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {

	@Override
	public void sendMessage(String message){
		System.out.println(message);
	}

	@Override
	public boolean hasPermission(String permission){
		return true;
	}
}
