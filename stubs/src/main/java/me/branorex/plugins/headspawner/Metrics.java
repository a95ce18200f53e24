/* Stand-in for the statistics client that HeadSpawner starts: no statistics server is reachable here, so it sends nothing. */
package me.branorex.plugins.headspawner;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	public Metrics(JavaPlugin plugin) throws IOException {
	}

	/** Starts nothing and answers false. */
	public boolean start() {
		return false;
	}
}
