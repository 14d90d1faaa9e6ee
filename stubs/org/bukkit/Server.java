// Stand-in for the Minecraft server's Bukkit API: the server and its start. It reads plugin.yml,
// enables the plug-in it names and feeds it console lines: "op NAME", "NAME /cl ARGS..." or
// "NAME chat message".
package org.bukkit;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Timer;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final PluginManager pluginManager = new PluginManager();
	final Timer timer = new Timer(true);
	final BukkitScheduler scheduler = new BukkitScheduler(timer);
	final Map<String, Player> players = new HashMap<String, Player>();
	final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	final ConsoleCommandSender console = new ConsoleCommandSender();

	public Server() throws Exception {

		Bukkit.server = this;
		Map<String, Object> description;

		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}

		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, new PluginCommand());
		}

		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public ConsoleCommandSender getConsoleSender(){
		return console;
	}

	public PluginCommand getPluginCommand(String name){
		return commands.get(name);
	}

	public void dispatch(String line) throws Exception {

		String[] words = line.trim().split(" +");

		if (words.length < 2) {
			return;
		}

		boolean op = words[0].equals("op");
		Player player = players.computeIfAbsent(words[op ? 1 : 0], Player::new);
		PluginCommand command = words[1].startsWith("/") ? commands.get(words[1].substring(1)) : null;

		if (op) {
			player.setOp(true);
		} else if (command != null) {
			command.execute(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else {
			// A line whose second word is not a declared command is sent as chat, slash included,
			// where a Bukkit server would answer with an unknown-command message.
			pluginManager.callEvent(new AsyncPlayerChatEvent(player, line.trim().substring(words[0].length()).trim()));
		}
	}

	public static void main(String[] args) throws Exception {

		Server server = new Server();
		Scanner input = new Scanner(System.in);

		while (input.hasNextLine()) {
			server.dispatch(input.nextLine());
		}

		server.timer.cancel();
	}
}
