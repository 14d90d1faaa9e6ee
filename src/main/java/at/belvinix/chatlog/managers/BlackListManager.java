/*
 * Keeps the blacklist in memory, saved as the Blacklist list in blacklist.yml. It also filters a
 * player's logged lines by those words or by one given word.
 */
package at.belvinix.chatlog.managers;

import at.belvinix.chatlog.main.Main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class BlackListManager {	

	/**
	 * Relative to the server's working directory.
	 */
	File file = new File("plugins/ChatLog", "blacklist.yml");
	
	FileConfiguration config = YamlConfiguration.loadConfiguration(file);
	
	public ArrayList<String> blacklist = new ArrayList<String>();
	String prefix;
	public BlackListManager(){
		
		this.prefix = Main.prefix;
		
	}

	/**
	 * Uses the stored list, or seeds a new one with "test" when none is stored. It always writes
	 * the list back and saves, so the file exists after enable.
	 */
	public void setup(){

		if(config.getList("Blacklist") != null){

			blacklist = (ArrayList<String>) config.getList("Blacklist");

		}else{

			blacklist = new ArrayList<String>();
			blacklist.add("test");

		}

		config.set("Blacklist", blacklist);

		saveConfig();

	}

	public ArrayList<String> filterPlayer(Player player, String key){

		ArrayList<String> chat = Main.getMain().playermanager.getChatLog(player);
		ArrayList<String> blacklisted = new ArrayList<String>();

		// In "all" mode the break adds each line at most once. For example, "a bad test" with
		// blacklist [bad, test] is added once.
		if(key == "all"){

			for(int i = 0; i < chat.size(); i++){

				for(int a = 0; a < blacklist.size(); a++){

					if(chat.get(i).contains(blacklist.get(a))){

						blacklisted.add(chat.get(i));
						break;

					}
				}
			}
			
			return blacklisted;
			
		}else{

			// The key is a case-sensitive substring test.
			for(int i = 0; i < chat.size(); i++){

				if(chat.get(i).contains(key)){

					blacklisted.add(chat.get(i));

				}
			}
			
			return blacklisted;
		}
	}

	/**
	 * Duplicates are found by exact, case-sensitive match. Either way, setup then reads the stored
	 * list back and saves again.
	 */
	public void addWord(Player player, String word){

		if(!blacklist.contains(word)){

			blacklist.add(word);

			config.set("Blacklist", blacklist);

			saveConfig();

			player.sendMessage(prefix + "§aSuccessfully added the word: §6'" + word + "'§a!");

		}else{

			player.sendMessage(prefix + "§cThis word already exists!");

		}

		setup();
	}

	/**
	 * Removes one exact, case-sensitive match.
	 */
	public void removeWord(Player player, String word){

		if(blacklist.contains(word)){

			blacklist.remove(word);

			config.set("Blacklist", blacklist);

			saveConfig();

			player.sendMessage(prefix + "§aSuccessfully removed the word: §6'" + word + "'§a!");

		}else{

			player.sendMessage(prefix + "§cThis word doesn't exist!");

		}

		setup();
	}

	public void sendBlackList(Player player){

		player.sendMessage("");
		player.sendMessage(prefix + "§f───────── §a[ Blacklist ] §f─────────");
		player.sendMessage("");

		for(int i = 0; i < blacklist.size(); i++){

			player.sendMessage(prefix + "§a" + blacklist.get(i));

		}

		player.sendMessage("");

	}
	/**
	 * A failed write is only printed, so the success message is still sent.
	 */
	public void saveConfig(){

		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
