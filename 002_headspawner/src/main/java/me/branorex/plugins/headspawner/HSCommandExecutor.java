/*
 * Handles the head command by building player-head items and putting them into a player's
 * inventory. With one argument, the sender gets the head of the named player. With two arguments,
 * the online player named first gets the head named second. Each branch checks permissions first,
 * then builds the skull with setOwner, then gives it and reports back. The constructor stores the
 * plugin in a static field that this and other code can read.
 */
package me.branorex.plugins.headspawner;

import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class HSCommandExecutor implements CommandExecutor {
	public static Headspawner plugin;
	static FileConfiguration config;

	HSCommandExecutor(Headspawner instance) {
		plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Return if not correct command
		if (!command.getName().equals("head") && !command.getName().equals("hd"))
			return false;

		// The argument count picks the mode: "/head Steve" gives the sender Steve's head, and
		// "/head Alex Steve" gives Alex a head of Steve.
		if (args.length == 1) {
			// Not permitted
			if (!sender.hasPermission("headspawner.give") && // normal permissions
					!sender.hasPermission("headspawner.give.*") && // normal permissions
					!sender.hasPermission("headspawner.give.self") &&	// normal permissions
					!sender.hasPermission("headspawner.*") && // wildcard permission
					!sender.hasPermission("*") && // wildcard permission
					!sender.isOp()) { // Op
					sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "HeadSpawner" + ChatColor.GREEN + "]" + ChatColor.RED + " You don't have permissions 'headspawner.give' or 'headspawner.give.self' for this command.");
					return false; }
			
			// Executed not from player
			if (!(sender instanceof Player)) {
				plugin.getLogger().log(Level.WARNING, "Could not run the command from console!");
				return false; }
			
			// Add player skull (item 397, data 3 = player head)
			ItemStack st = new ItemStack(397, 1, Short.valueOf("3"));
			// setOwner changes the same stack and returns it, so reassigning st keeps the owner
			// set.
			st = setOwner(st, args[0]);
			((Player)sender).getInventory().addItem(st);
			sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "HeadSpawner" + ChatColor.GREEN + "]" + ChatColor.GREEN + " Given head of player " + ChatColor.BOLD + args[0]);
			return true;
		} else if (args.length == 2) {
			// Not permitted
			if (!sender.hasPermission("headspawner.give") && // normal permissions
					!sender.hasPermission("headspawner.give.*") && // normal permissions
					// normal permission variants
					!sender.hasPermission("headspawner.give.other") && // normal permissions
					// wildcard permissions
					!sender.hasPermission("headspawner.*") && // wildcard permission
					!sender.hasPermission("*") && // wildcard permission
					!sender.isOp()) { // Op
					sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "HeadSpawner" + ChatColor.GREEN + "]" + ChatColor.RED + " You don't have permissions 'headspawner.give' or 'headspawner.give.other' for this command.");
					return false; }
			
			// Add skull
			ItemStack st = new ItemStack(397, 1, Short.valueOf("3"));
			st = setOwner(st, args[1]);
			// Only a player who is online and whose name matches exactly is found; otherwise the
			// result is null and the built skull is discarded.
			Player plToGive = plugin.getServer().getPlayerExact(args[0]);
			if (plToGive == null) {
				sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "HeadSpawner" + ChatColor.GREEN + "]" + ChatColor.RED + " Player '" + args[0] + "' could not be found.");
				return false; }
			
			plToGive.getInventory().addItem(st);
			sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "HeadSpawner" + ChatColor.GREEN + "]" + ChatColor.GREEN + " Given head of player " + ChatColor.BOLD + args[1] + ChatColor.RESET + ChatColor.GREEN + " to player " + ChatColor.BOLD + plToGive.getName());
			return true;
		}
		
		// Reached for zero arguments or for three or more.
		sender.sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "HeadSpawner" + ChatColor.GREEN + "]" + ChatColor.BLUE + " Invalid Arguments, syntax is '/head <name> [name]'");
		return false;
	}
	
	
	/**
	 * The cast requires a skull item; the meta changes take effect only once written back with
	 * setItemMeta.
	 */
	public ItemStack setOwner(ItemStack item, String owner) {
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwner(owner);
		item.setItemMeta(meta);
		return item;
	}
}
