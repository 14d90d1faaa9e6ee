// Stand-in for the Minecraft server's Bukkit API: the colours the plug-in names.
package org.bukkit;

public enum ChatColor {

	/**
	 * Only three of Bukkit's colours.
	 */
	GOLD('6'), GRAY('7'), GREEN('a');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "§" + code;
	}
}
