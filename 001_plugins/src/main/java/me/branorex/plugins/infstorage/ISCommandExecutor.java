/*
 * Handles the /is command and its aliases for a plugin that records "storages" in its
 * configuration. Each storage lives under storages.<index> with x, y, z, world, owner, block id
 * and data, and an amount where 0 means infinite. options.number holds the next free index, and
 * every lookup scans 0 to options.number minus 1. onCommand dispatches on the argument count, then
 * on the first argument, to list, create, delete, reload, about and help. SendMsg turns numeric
 * codes into prefixed chat replies.
 */
package me.branorex.plugins.infstorage;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ISCommandExecutor implements CommandExecutor {

	public static Infstorage plugin;
	/**
	 * Static cache of the configuration, refreshed at the start of every command so that a reload
	 * done earlier is seen.
	 */
	static FileConfiguration config;
	
	ISCommandExecutor(Infstorage instance){
		plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label,
			String[] args) {
		
		config = plugin.getConfig();
		Player player = null;
		
		// Matches the sender to an online player by name; player stays null for the console or any
		// non-player sender, which the create and delete branches reject with code 1.
		for(Player p : plugin.getServer().getOnlinePlayers()){
			if(p.getName().equals(sender.getName())) player = p;
		}
		
		if(command.getName().equalsIgnoreCase("is") || command.getName().equalsIgnoreCase("infstorage") || 
				command.getName().equalsIgnoreCase("istorage") || command.getName().equalsIgnoreCase("infs")){
			
			// With no arguments the command shows the help text, the same as "/is help".
			if(args.length == 0) SendMsg(sender,6);
			
			else if(args.length == 1){
				
				if(args[0].equals("list")){
					String separator = "-------------------------------------";
					// Extends the 37-dash separator by one dash per character of the name so it
					// roughly matches the header's width, e.g. a 3-letter name gives 40 dashes.
					for(char c : sender.getName().toCharArray()) separator+="-";
					sender.sendMessage(ChatColor.GREEN + "==========[" + ChatColor.GOLD + "InfStorage List for " + ChatColor.DARK_GREEN + sender.getName() + ChatColor.GREEN + "]==========");
					for(int ind = 0; ind < config.getInt("options.number"); ind++){
						// Null-safe owner comparison: a slot with no owner matches only a null
						// name, so a named sender's list passes over removed slots.
						if(config.getString("storages." + ind + ".owner") == null ? sender.getName() == null : config.getString("storages." + ind + ".owner").equals(sender.getName())){
							sender.sendMessage(ChatColor.AQUA + "Storage ID: " + ChatColor.GREEN + ind);
							sender.sendMessage(ChatColor.AQUA + "Pos: " + 
							ChatColor.GREEN + config.getInt("storages." + ind + ".x") + ChatColor.GRAY + "," +
							ChatColor.GREEN + config.getInt("storages." + ind + ".y") + ChatColor.GRAY + "," +
							ChatColor.GREEN + config.getInt("storages." + ind + ".z"));
							sender.sendMessage(ChatColor.AQUA + "Block ID: " +
							ChatColor.GREEN + config.getInt("storages." + ind + ".id") + ChatColor.GRAY + ":" + 
							ChatColor.GREEN + config.getInt("storages." + ind + ".data"));
							// Amount 0 prints "Infinite"; finite storages are created with 1, so
							// the stored value is shown minus one, e.g. a stored 1 displays 0 and
							// a stored 6 displays 5.
							sender.sendMessage(ChatColor.AQUA + "Amount: " + ChatColor.GREEN + (config.getInt("storages." + ind + ".amount") == 0 ? "Infinite" : config.getInt("storages." + ind + ".amount") - 1));
							sender.sendMessage(ChatColor.DARK_AQUA + separator);
							
						}
					}
				}
				else if(args[0].equals("reload")){
					// Any exception from reloading is caught and reported with code 4 instead of
					// reaching the server.
					try{
						plugin.reloadConfig();
						SendMsg(sender, 3);
					}
					catch(Exception e){
						SendMsg(sender, 4);
					}
				}
				else if(args[0].equals("help")) SendMsg(sender, 6);
				else if(args[0].equals("del") || args[0].equals("delete") || args[0].equals("rem") || args[0].equals("remove")){
					if(player == null){
						SendMsg(sender, 1);
						return false;
					}
					Block block = player.getTargetBlock(null, 0);
					boolean deleted = false;
					// Finds a storage on the targeted block by comparing x, y, z and world; the
					// world lookup defaults to the block's own world, so an entry saved without a
					// world matches in any world.
					for(int ind = 0; ind < config.getInt("options.number"); ind++){
						if(config.getDouble("storages." + ind + ".x") == block.getX() && config.getDouble("storages." + ind + ".y") == block.getY() && config.getDouble("storages." + ind + ".z") == block.getZ() && block.getWorld().getName().equals(config.getString("storages." + ind + ".world", block.getWorld().getName()))){
							// Deletion needs either "infstorage.delete.all" or ownership plus
							// "infstorage.delete.own"; the first matching entry without these ends
							// the command with code 11.
							if(!(player.hasPermission("infstorage.delete.all") || (config.getString("storages." + ind + ".owner").equals(player.getName()) && player.hasPermission("infstorage.delete.own")))){
								SendMsg(sender, 11);
								return false;
							}
							// Setting the section to null removes the whole storages.<ind> subtree
							// while options.number stays unchanged, so other indices remain valid
							// and this one becomes a gap.
							config.set("storages." + ind, null);
							plugin.saveConfig();
							deleted = true;
							break;
						}
					}
					if(deleted){
						SendMsg(sender, 8);
						return true;
					}
					else{
						SendMsg(sender, 5);
						return false;
					}
				}
				else if(args[0].equals("about")){
					sender.sendMessage(ChatColor.LIGHT_PURPLE + "Plugin: " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
					// Shows only the first author listed in the plugin description.
					sender.sendMessage(ChatColor.LIGHT_PURPLE + "Author: " + plugin.getDescription().getAuthors().get(0));
					return true;
				}
				else if(args[0].equals("create")){
					// "create" needs its finite or infinite argument, so on its own it gets the
					// invalid-arguments reply.
					SendMsg(sender, 2);
				}
				else{
					SendMsg(sender, 1);
					return false;
				}
				
			}
			
			else if(args.length == 2){
				
				if(args[0].equals("list")){
					String separator = "-------------------------------------";
					// Same listing as above, but for the player named in args[1]; the name is
					// compared as text, so that player need not be online.
					for(char c : args[1].toCharArray()) separator+="-";
					sender.sendMessage(ChatColor.GREEN + "==========[" + ChatColor.GOLD + "InfStorage List for " + ChatColor.DARK_GREEN + args[1] + ChatColor.GREEN + "]==========");
					for(int ind = 0; ind < config.getInt("options.number"); ind++){
						if(config.getString("storages." + ind + ".owner") == null ? args[1] == null : config.getString("storages." + ind + ".owner").equals(args[1])){
							sender.sendMessage(ChatColor.AQUA + "Storage ID: " + ChatColor.GREEN + ind);
							sender.sendMessage(ChatColor.AQUA + "Pos: " + 
							ChatColor.GREEN + config.getInt("storages." + ind + ".x") + ChatColor.GRAY + "," +
							ChatColor.GREEN + config.getInt("storages." + ind + ".y") + ChatColor.GRAY + "," +
							ChatColor.GREEN + config.getInt("storages." + ind + ".z"));
							sender.sendMessage(ChatColor.AQUA + "Block ID: " +
							ChatColor.GREEN + config.getInt("storages." + ind + ".id") + ChatColor.GRAY + ":" + 
							ChatColor.GREEN + config.getInt("storages." + ind + ".data"));
							sender.sendMessage(ChatColor.AQUA + "Amount: " + ChatColor.GREEN + (config.getInt("storages." + ind + ".amount") == 0 ? "Infinite" : config.getInt("storages." + ind + ".amount") - 1));
							sender.sendMessage(ChatColor.DARK_AQUA + separator);
						}
					}
				}
				else if(args[0].equals("create")){
					// Only the exact lowercase words "finite" and "infinite" are accepted.
					if(!(args[1].equals("finite") || args[1].equals("infinite"))) SendMsg(sender, 2);
					else{
						if(player == null){
							SendMsg(sender, 1);
							return false;
						}
						// Either the general "infstorage.create" permission or the one for the
						// chosen kind, e.g. "infstorage.create.finite", allows creation.
						if(!(player.hasPermission("infstorage.create") || player.hasPermission("infstorage.create." + args[1]))){
							SendMsg(sender, 12);
							return false;
						}
						Block block = player.getTargetBlock(null, 0);
						int type = block.getTypeId();
						// Storages cannot sit on water or lava, flowing or still; any other
						// targeted block type, including air, is allowed.
						boolean correct = !(type == Material.WATER.getId() || type == Material.STATIONARY_WATER.getId() || type == Material.LAVA.getId() || type == Material.STATIONARY_LAVA.getId());
						if(correct){
							// Refuses a second storage on the same block and world with code 7,
							// using the same position test as delete.
							for(int ind = 0; ind < plugin.getConfig().getInt("options.number"); ind++){
								if(plugin.getConfig().getDouble("storages." + ind + ".x") == block.getX() && plugin.getConfig().getDouble("storages." + ind + ".y") == block.getY() && plugin.getConfig().getDouble("storages." + ind + ".z") == block.getZ() && block.getWorld().getName().equals(plugin.getConfig().getString("storages." + ind + ".world", block.getWorld().getName()))){
									SendMsg(sender, 7);
									return false;
								}
							}
							// 0 marks an infinite storage; finite ones start at 1
							int amount = 0;
							if(args[1].equals("finite")) amount = 1;
							else if(args[1].equals("infinite")) amount = 0;
							// The new entry takes index options.number and the counter then grows
							// by one, e.g. 3 gives storages.3 and options.number 4, so indices are
							// never reused after a delete.
							int number = plugin.getConfig().getInt("options.number");
							plugin.getConfig().set("storages." + number + ".x", block.getX());
							plugin.getConfig().set("storages." + number + ".y", block.getY());
							plugin.getConfig().set("storages." + number + ".z", block.getZ());
							plugin.getConfig().set("storages." + number + ".amount", amount);
							plugin.getConfig().set("storages." + number + ".owner", player.getName());
							plugin.getConfig().set("storages." + number + ".id", block.getTypeId());
							plugin.getConfig().set("storages." + number + ".data", block.getData());
							plugin.getConfig().set("storages." + number + ".world", block.getWorld().getName());
							
							plugin.getConfig().set("options.number", number+1);
							// All keys and the counter are set first and written in one save.
							plugin.saveConfig();
							SendMsg(sender, 9);
							return true;
						}
						else{
							SendMsg(sender, 10);
						}
					}

				}
				else if(args[0].equals("del") || args[0].equals("delete") || args[0].equals("rem") || args[0].equals("remove")){
					if(player == null){
						SendMsg(sender, 1);
						return false;
					}
					// args[1] is used as the index text as typed, so "/is delete 2" addresses
					// storages.2; an entry with no owner counts as not found.
					if(config.getString("storages." + args[1] + ".owner") == null){
						SendMsg(sender, 5);
						return false;
					}
					if(!(player.hasPermission("infstorage.delete.all") || (config.getString("storages." + args[1] + ".owner").equals(player.getName()) && player.hasPermission("infstorage.delete.own")))){
						SendMsg(sender, 11);
						return false;
					}
					// Removes the entry the same way as the targeted-block delete, leaving a gap
					// in the index range.
					config.set("storages." + args[1], null);
					plugin.saveConfig();
					boolean deleted = true;
					if(deleted){
						SendMsg(sender, 8);
						return true;
					}
					else{
						SendMsg(sender, 5);
						return false;
					}
				}
				else if(args[0].equals("about") || args[0].equals("reload") || args[0].equals("help")){
					// These subcommands take no extra argument, so a second one gets the
					// invalid-arguments reply.
					SendMsg(sender, 2);
					
				}
				else{
					SendMsg(sender, 1);
				}
					
			}
			
			else{
				// Three or more arguments are rejected as an invalid command.
				SendMsg(sender, 1);
			}
			}
		// Reached by every branch that does not return earlier, including a successful list, help
		// or reload and failed creates; Bukkit shows the command's usage text when false is
		// returned.
		return false;	
	}
	
	/**
	 * Maps a numeric code to one chat reply: 1 and 2 are invalid command or arguments, 3 and 4
	 * reload results, 5 not found, 6 the help page, 7 to 12 create and delete outcomes. Any other
	 * code sends nothing.
	 */
	public void SendMsg(CommandSender sender, int type){
		if(type == 1) sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "InfStorage" + ChatColor.GREEN + "]" + ChatColor.RED + " Invalid command! Type " + ChatColor.BLUE + "/is" + ChatColor.RED + " for help");
		else if(type == 2) sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "InfStorage" + ChatColor.GREEN + "]" + ChatColor.RED + " Invalid arguments! Type " + ChatColor.BLUE + "/is" + ChatColor.RED + " for help");
		else if(type == 3) sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "InfStorage" + ChatColor.GREEN + "]" + ChatColor.DARK_GREEN + " Config reloaded succesfully");
		else if(type == 4) sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "InfStorage" + ChatColor.GREEN + "]" + ChatColor.RED + " ERROR While reloading a config");
		else if(type == 5) sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "InfStorage" + ChatColor.GREEN + "]" + ChatColor.RED + " Storage not found!");
		else if(type == 6){
			sender.sendMessage(ChatColor.GREEN + "==========[" + ChatColor.GOLD + "InfStorage Help" + ChatColor.GREEN + "]==========");
			sender.sendMessage(ChatColor.GREEN + "1) " + ChatColor.RED + "/is list [player] " + ChatColor.GRAY + "-"+ ChatColor.DARK_AQUA + " Shows all your or target player's storages");
			sender.sendMessage(ChatColor.GREEN + "2) " + ChatColor.RED + "/is about " + ChatColor.GRAY + "-" + ChatColor.DARK_AQUA + " Info about the plugin");
			sender.sendMessage(ChatColor.GREEN + "3) " + ChatColor.RED + "/is help " + ChatColor.GRAY + "-" + ChatColor.DARK_AQUA + " Shows this message (same as /is)");
			// The administrative help lines appear only to senders holding one of the listed
			// permissions or with operator status.
			if(sender.hasPermission("infstorage.create") || sender.hasPermission("infstorage.create.finite") || sender.hasPermission("infstorage.create.infinite") || sender.isOp()) sender.sendMessage(ChatColor.DARK_RED + "A) " + ChatColor.RED + "/is create <finite|infinite> [true|false]" + ChatColor.GRAY + "-" + ChatColor.DARK_AQUA + " Creates a storage at block you are looking at (true|false drop naturally)");
			if(sender.hasPermission("infstorage.del") || sender.hasPermission("infstorage.del.admin") || sender.hasPermission("infstorage.del.own") || sender.isOp()) sender.sendMessage(ChatColor.DARK_RED + "A) " + ChatColor.RED + "/is delete " + ChatColor.GRAY + "-" + ChatColor.DARK_AQUA + " Deletes a storage you are looking at");
			if(sender.hasPermission("infstorage.reload") || sender.isOp()) sender.sendMessage(ChatColor.DARK_RED + "A) " + ChatColor.RED + "/is reload " + ChatColor.GRAY + "-" + ChatColor.DARK_AQUA + " Reloads config");
		}
		else if(type == 7) sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "InfStorage" + ChatColor.GREEN + "]" + ChatColor.RED + " Storage on this block already exists!");
		else if(type == 8) sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "InfStorage" + ChatColor.GREEN + "]" + ChatColor.GREEN + " Storage deleted succesfully!");
		else if(type == 9) sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "InfStorage" + ChatColor.GREEN + "]" + ChatColor.GREEN + " Storage created succesfully!");
		else if(type == 10) sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "InfStorage" + ChatColor.GREEN + "]" + ChatColor.RED + " Storage on this block cannot be created!");
		else if(type == 11) sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "InfStorage" + ChatColor.GREEN + "]" + ChatColor.RED + " You don't have permissions to delete this storage!");
		else if(type == 12) sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "InfStorage" + ChatColor.GREEN + "]" + ChatColor.RED + " You don't have permissions to create this storage!");
	}

}
