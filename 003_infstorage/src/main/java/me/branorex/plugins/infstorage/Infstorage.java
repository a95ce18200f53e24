/*
 * On enable, hands the is command to an ISCommandExecutor and registers an ISListener, both given
 * this plug-in.
 */
package me.branorex.plugins.infstorage;

import org.bukkit.plugin.java.JavaPlugin;

public class Infstorage extends JavaPlugin {
    public void onDisable() { }

    public void onEnable() {
		// Register commands
		getCommand("is").setExecutor(new ISCommandExecutor(this));
		getServer().getPluginManager().registerEvents(new ISListener(this), this);
    }
}
