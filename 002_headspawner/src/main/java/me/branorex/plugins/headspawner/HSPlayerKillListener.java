package me.branorex.plugins.headspawner;

import java.util.Random;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class HSPlayerKillListener implements Listener {
	public static Headspawner plugin;
	static FileConfiguration config;

	HSPlayerKillListener(Headspawner instance) {
		plugin = instance;
	}

	/**
	 * Runs for every entity death, but only a player killed by another player can drop a head.
	 */
	@EventHandler
	public void onPlayerDeath(EntityDeathEvent e) {
		// Head drop feature enabled?
		if (e.getEntity() instanceof Player && e.getEntity().getKiller() instanceof Player && plugin.getConfig().getBoolean("features.headdrop.enabled")) {
			int chance = plugin.getConfig().getInt("features.headdrop.chance");
			// Turning the feature off and saving means this warning appears once, not on every
			// kill.
			if (chance < 1 || chance > 100) { // if chance is not in bounds from 1 to 100, set the feature to false
				plugin.getLogger().warning("Chance of head drop is not set between 1 and 100 (inclusive), turning it off");
				plugin.getConfig().set("features.headdrop.enabled", false);
				plugin.saveConfig();
				return; }
			
			// Assign a head
			Random rnd = new Random(System.currentTimeMillis());
			// nextInt(100) gives 0 to 99, so the drop odds are chance / 100, and chance 100 always
			// drops.
			if (rnd.nextInt(100) < chance) {
				ItemStack st = new ItemStack(397, 1, Short.valueOf("3"));
				st = setOwner(st, ((Player)e.getEntity()).getName());
				e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), st); }
		}
	}
	
	
	public ItemStack setOwner(ItemStack item, String owner) {
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwner(owner);
		item.setItemMeta(meta);
		return item;
	}
}
