// Stand-in for the Minecraft server's Bukkit API: an online player. What the player is sent is
// printed as "[to NAME] message"; an op has every permission, other players none.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private boolean op;

	public Player(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public String getDisplayName(){
		return name;
	}

	public void setOp(boolean op){
		this.op = op;
	}

	@Override
	public boolean hasPermission(String permission){
		return op;
	}

	@Override
	public void sendMessage(String message){
		System.out.println("[to " + name + "] " + message);
	}
}
