package me.branorex.plugins.blockcount;

import org.bukkit.plugin.java.JavaPlugin;

public class Blockcount extends JavaPlugin {
    public void onDisable() { }

    public void onEnable() {
		// Register listeners; PublicListener counts first, so BlockListener tells the new count
		getServer().getPluginManager().registerEvents(new PublicListener(this), this);
		getServer().getPluginManager().registerEvents(new BlockListener(this), this);
    }
}
