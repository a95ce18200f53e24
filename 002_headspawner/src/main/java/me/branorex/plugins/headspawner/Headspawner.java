/*
 * Starts the plugin: it writes the default config to disk, ties the head command to its executor,
 * registers event listeners and starts metrics.
 */
package me.branorex.plugins.headspawner;

import java.io.IOException;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Headspawner extends JavaPlugin implements Listener {
    public void onDisable() { }

    public void onEnable() {
		// Create config file
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		// Register commands
		getCommand("head").setExecutor(new HSCommandExecutor(this));
		getServer().getPluginManager().registerEvents(new HSPlayerKillListener(this), this);
		getServer().getPluginManager().registerEvents(new HSPlayerClickListener(this), this);
		
		// Start metrics
		try {
			Metrics metrics = new Metrics(this);
			// An IOException while starting metrics is ignored, so the plugin still enables.
			metrics.start();
		} catch (IOException e) { }
    }
}
