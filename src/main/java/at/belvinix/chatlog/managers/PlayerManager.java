package at.belvinix.chatlog.managers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Keeps one log per player in plugins/ChatLog/Players/<name>.yml. File and config are cached per
 * Player object.
 */
public class PlayerManager implements Listener {

	public Calendar calendar = Calendar.getInstance();
	SimpleDateFormat formatter = new SimpleDateFormat("'['dd-MM-yyyy HH:mm:ss']'");

	HashMap<Player, File> playerfile = new HashMap<Player, File>();
	HashMap<Player, FileConfiguration> playerconfig = new HashMap<Player, FileConfiguration>();
	
	// Chat events come on separate async threads and /cl filter reads on the main thread, so the
	// maps and formatter are taken one call at a time.
	@EventHandler
	public synchronized void onChat(AsyncPlayerChatEvent event){
		 
		Player player = event.getPlayer();
		
		ArrayList<String> chat = getChatLog(player);
		// There is no name in the line, because the file is already per player.
		chat.add(formatter.format(Calendar.getInstance().getTime()) + " " + event.getMessage());
		
		playerconfig.get(player).set("Chatlog", chat);
		
		saveConfig(player);
		
	}
	
	/**
	 * Returns a copy of the logged lines, so a caller can read it while chat goes on; onChat sets its
	 * copy back into the config.
	 */
	public synchronized ArrayList<String> getChatLog(Player player){
		
		ArrayList<String> chat = new ArrayList<String>();
		
		try{
			
			// A player's file is loaded lazily, on the first call for them since enable. An unknown
			// player (null) throws a NullPointerException, which is caught below and gives an empty list.
			if(!playerconfig.containsKey(player)){
				
				File file = new File("plugins/ChatLog/Players", player.getName() + ".yml");
				FileConfiguration config = YamlConfiguration.loadConfiguration(file);
				
				playerfile.put(player, file);
				playerconfig.put(player, config);
				
			}
			
			if(playerconfig.get(player).getList("Chatlog") != null){
				
				chat = new ArrayList<String>((ArrayList<String>) playerconfig.get(player).getList("Chatlog"));
				
			}else{
				
				chat = new ArrayList<String>();
				
			}
		}catch (NullPointerException e){
			
			// no player
			return chat;
			
		}
		
		return chat;
	}
	
	public void saveConfig(Player player){

		try {
			playerconfig.get(player).save(playerfile.get(player));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
