/*
 * Tells a player whose name a clicked head block shows by reading the owner from the block's Skull
 * state and sending it as a chat message. The config is re-read on every click, so toggling
 * features.show-owner (default true) takes effect without re-registering.
 */
package me.branorex.plugins.headspawner;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Skull;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class HSPlayerClickListener implements Listener
{
	HSPlayerClickListener(Headspawner instance)
	{ 
		plugin = instance; 
	}
	
	/**
	 * Static, so each new listener overwrites the plugin that all instances use.
	 */
	public static Headspawner plugin;
	
	static FileConfiguration config;
	
	@EventHandler
	public void onPlayerClick(PlayerInteractEvent e)
	{
		//Get plugin config
		config = plugin.getConfig();
		
		//Is show-owner enabled?
		if (!config.getBoolean("features.show-owner", true)) return;
		
		//Is head clicked?
		if (e.getClickedBlock() != null && e.getClickedBlock().getType().equals(Material.SKULL))
		{
			// Matching the material doesn't guarantee a Skull state, so this check guards the cast
			// below.
			if (!(e.getClickedBlock().getState() instanceof Skull)) return;
			String owner = ((Skull) e.getClickedBlock().getState()).getOwner();
			//Heads without an owner have nothing to show
			if (owner == null || owner.isEmpty()) return;
			e.getPlayer().sendMessage(ChatColor.GREEN + "[" + ChatColor.GOLD + "HS" + ChatColor.GREEN + "]" + ChatColor.GREEN + " Player " + ChatColor.BOLD + owner + ChatColor.RESET + ChatColor.GREEN + " is shown on this head.");
		}
	}
}
