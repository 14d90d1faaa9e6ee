/*
 * Appends every chat message, as a bracketed day-month-year hours:minutes:seconds stamp, display
 * name and text, to one server-wide Chatlog list. The whole of chatlog.yml is saved after each
 * message.
 */
package at.belvinix.chatlog.managers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatLogManager implements Listener {

	public File file = new File("plugins/ChatLog", "chatlog.yml");
	public FileConfiguration config = YamlConfiguration.loadConfiguration(file);

	SimpleDateFormat formatter = new SimpleDateFormat("'['dd-MM-yyyy HH:mm:ss']'");

	/**
	 * Used only while the file has no Chatlog entry; after that the config's list replaces it on
	 * each message.
	 */
	ArrayList<String> chat = new ArrayList<String>();

	// Chat events come on separate async threads, so one line at a time takes the list, formatter and
	// file.
	@EventHandler
	public synchronized void onChat(AsyncPlayerChatEvent event){

		Player player = event.getPlayer();
		
		// The stored list is taken up again on each message, so the line is appended to what the
		// config holds.
		if(config.getList("Chatlog") != null){
			chat = (ArrayList<String>) config.getList("Chatlog");
		}
		
		chat.add(formatter.format(Calendar.getInstance().getTime()) + " " + player.getDisplayName() + " " + event.getMessage());
		
		config.set("Chatlog", chat);
		
		saveConfig();
		
	}

	/**
	 * An IOException is only printed; the message still stays in the in-memory config.
	 */
	public void saveConfig(){

		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
