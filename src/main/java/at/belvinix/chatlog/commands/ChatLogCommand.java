/*
 * Runs the /cl command for players: it checks the sender and permission, then branches on the
 * first argument into filter, help or blacklist. Filter gets matching lines from the shared
 * BlackListManager, which reads the target's log through PlayerManager, and sends each line in
 * red. Blacklist list, add and remove are handed to that same manager, which sends its own
 * replies. Wrong argument counts or unknown words get the shared usage hint.
 */
package at.belvinix.chatlog.commands;

import at.belvinix.chatlog.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /cl for players. Every branch returns true: each has already answered the sender or
 * means to stay silent.
 */
public class ChatLogCommand implements CommandExecutor{
	
	/**
	 * Copied from Main.prefix once, when Main builds this executor.
	 */
	String prefix;
	public ChatLogCommand(){
		
		this.prefix = Main.prefix; 
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Console and command blocks get no reply at all.
		if(!(sender instanceof Player)){
			return true;
		}

		Player player = (Player) sender;

		// This one permission gates every subcommand, help included.
		if(!player.hasPermission("chatlog.*")){

			player.sendMessage(prefix + "§cYou can't execute this command!");
			return true;

		}

		if(args.length == 0){

			player.sendMessage(prefix + "§cIncorrect usage! §aUse §6/cl help §afor further information!");
			return true;

		}

		// Matching is exact and case-sensitive, so "Filter" falls to the usage hint.
		switch(args[0]){


		case"filter":

			if(args.length < 2){

				player.sendMessage(prefix + "§cIncorrect usage! §aUse §6/cl help §afor further information!");
				return true;

			}

			// The argument count picks the mode. For example, "/cl filter Steve" has two arguments
			// and checks every blacklisted word, while "/cl filter Steve hi" has three and checks
			// only "hi".
			switch(args.length){

			case 2:

				// getPlayer only finds online players. An offline or unknown name gives null, which is
				// answered here and not reported as a clean log.
				Player target = Bukkit.getPlayer(args[1]);

				if(target == null){

					player.sendMessage(prefix + "§cThis player isn't online!");
					return true;

				}

				// The literal "all" makes filterPlayer match against each blacklisted word instead
				// of one key.
				ArrayList<String> back = Main.getMain().blacklistmanager.filterPlayer(target, "all");

				if(back.size() != 0){

					for(int i = 0; i < back.size(); i++){

						player.sendMessage(prefix + "§c" + back.get(i));

					}

					return true;

				}

				player.sendMessage(prefix + "§aThis player didn't say anything bad!");
				return true;


			case 3:

				Player target1 = Bukkit.getPlayer(args[1]);

				if(target1 == null){

					player.sendMessage(prefix + "§cThis player isn't online!");
					return true;

				}

				// The word is a plain substring, so "hi" also matches a line containing "this".
				ArrayList<String> back1 = Main.getMain().blacklistmanager.filterPlayer(target1, args[2]);

				if(back1.size() != 0){

					for(int i = 0; i < back1.size(); i++){

						player.sendMessage(prefix + "§c" + back1.get(i));

					}

					return true;

				}

				player.sendMessage(prefix + "§aThis player didn't say §6" + args[2] + "§a!");
				return true;

			default:

				player.sendMessage(prefix + "§cIncorrect usage! §aUse §6/cl help §afor further information!");
				return true;

			}


		// Only reached directly, since every path in the filter block returns first.
		case "help":

			player.sendMessage("");
			player.sendMessage(prefix + "§f─────────── §a[ ChatLog ] §f───────────");
			player.sendMessage("");
			player.sendMessage(prefix + "§6/cl filter <Player> §f» §ashows all messages that contain any blacklisted word!");
			player.sendMessage(prefix + "§6/cl filter <Player> <word> §f» §ashows all messages that contain the given word!");
			player.sendMessage(prefix + "§6/cl blacklist list §f» §ashows all the blacklisted words!");
			player.sendMessage(prefix + "§6/cl blacklist add <word> §f» §aadds the given word to the blacklist!");
			player.sendMessage(prefix + "§6/cl blacklist remove <word> §f» §aremoves the given word off of the blacklist!");
			player.sendMessage("");

			return true;


		// Two arguments allow only "list". Three allow "add" or "remove", whose confirmations come
		// from the manager.
		case"blacklist":

			switch(args.length){


			case 2:

				switch(args[1]){
				case"list":

					Main.getMain().blacklistmanager.sendBlackList(player);

					return true;

				default:

					player.sendMessage(prefix + "§cIncorrect usage! §aUse §6/cl help §afor further information!");

					return true;
				}

			case 3:

				switch(args[1]){

				case"add":

					Main.getMain().blacklistmanager.addWord(player, args[2]);

					return true;

				case"remove":

					Main.getMain().blacklistmanager.removeWord(player, args[2]);

					return true;

				default:

					player.sendMessage(prefix + "§cIncorrect usage! §aUse §6/cl help §afor further information!");

					return true;
				}
			default:

				player.sendMessage(prefix + "§cIncorrect usage! §aUse §6/cl help §afor further information!");

				return true;	
			}

		// Any other first argument lands here.
		default:

			player.sendMessage(prefix + "§cIncorrect usage! §aUse §6/cl help §afor further information!");

			return true;

		}
	}
}
