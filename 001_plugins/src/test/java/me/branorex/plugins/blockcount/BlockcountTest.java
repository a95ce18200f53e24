/*
 * Loads the compiled Blockcount plug-in into a stub server in a fresh temporary folder for each
 * test, drives it with console actions and direct event calls, and checks its counters both as
 * saved in config.yml and as told to the player.
 */
package me.branorex.plugins.blockcount;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;

import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlockcountTest {
	@TempDir
	File dir;
	Server server;
	Console console;

	@BeforeEach
	void load() throws Exception {
		server = new Server(dir);
		server.load(new File("target/classes"));
		console = new Console(server);
	}

	@Test
	void countsEventsIntoConfigOnDisk() throws Exception {
		// Nothing was placed, so both breaks hit air; they still count, as Console calls
		// BlockBreakEvent on any block.
		console.perform("Steve break 1 64 1");
		console.perform("Steve break 2 64 1");
		server.getPluginManager().callEvent(new BlockBurnEvent(server.getWorld().getBlockAt(3, 64, 1)));
		server.getPluginManager().callEvent(new EntityDeathEvent(server.join("Alex"), 7));
		server.getPluginManager().callEvent(new EntityDamageEvent(4));
		// This reads the file, not the plug-in's memory, and no disable runs, so the counts must
		// already be saved after the events.
		FileConfiguration config = FileConfiguration.load(new File(dir, "plugins/Blockcount/config.yml"), null);
		assertEquals(2, config.getInt("block.break"));
		assertEquals(1, config.getInt("block.burn"));
		assertEquals(1, config.getInt("entity.kill"));
		assertEquals(7, config.getInt("entity.exp"));
		assertEquals(4, config.getInt("entity.damage"));
	}

	@Test
	void tellsThePlayerTheRunningCount() {
		console.perform("Steve hold 1");
		console.perform("Steve place 1 64 1");
		console.perform("Steve break 1 64 1");
		console.perform("Steve break 2 64 1");
		// Each break gives "LoLz break" before its numbered message, and the break on the empty 2
		// 64 1 still counts as #2.
		assertEquals(List.of("Placed block #1", "LoLz break", "Broken block #1", "LoLz break", "Broken block #2"), server.getPlayerExact("Steve").getMessages());
	}
}
