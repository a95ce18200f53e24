/*
 * Loads the compiled HeadSpawner plug-in into a stub server for each test and checks the /head
 * command, its refusals, head drops on player kills, and the owner shown when a placed head is
 * clicked. Some tests change the config in memory through getConfig(), and others read config.yml
 * to see what the plug-in saved.
 */
package me.branorex.plugins.headspawner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HeadspawnerTest {
	@TempDir
	File dir;
	Server server;
	Console console;
	JavaPlugin plugin;

	@BeforeEach
	void load() throws Exception {
		server = new Server(dir);
		plugin = server.load(new File("target/classes"));
		console = new Console(server);
	}

	File config() {
		return new File(dir, "plugins/HeadSpawner/config.yml");
	}

	/**
	 * Fails unless the item is a skull item (id 397) in its player-head variant (durability 3),
	 * then gives the owner from its SkullMeta.
	 */
	static String owner(ItemStack item) {
		assertEquals(397, item.getTypeId());
		assertEquals(3, item.getDurability());
		return ((SkullMeta) item.getItemMeta()).getOwner();
	}

	List<String> messages(String player) {
		return server.getPlayerExact(player).getMessages();
	}

	@Test
	void givesTheSenderAHeadAndWritesTheDefaultConfig() throws Exception {
		// This is read before any action, so the default config with chance 50 must be written to
		// disk when the plug-in is enabled.
		assertEquals(50, FileConfiguration.load(config(), null).getInt("features.headdrop.chance"));
		console.perform("Steve op");
		console.perform("Steve /hd Notch");
		assertEquals("Notch", owner(server.getPlayerExact("Steve").getItemInHand()));
	}

	@Test
	void refusesWithoutPermissionFromTheConsoleAndWithWrongArguments() {
		List<String> warnings = new ArrayList<>();
		// The console refusal goes to the plug-in's logger named HeadSpawner rather than to a
		// player, so a handler collects its messages.
		Logger.getLogger("HeadSpawner").addHandler(new Handler() {
			public void publish(LogRecord record) {
				warnings.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		console.perform("Alex /head Notch");
		// Only the end is compared, so whatever prefix begins the message is left unchecked.
		assertTrue(messages("Alex").get(0).endsWith("You don't have permissions 'headspawner.give' or 'headspawner.give.self' for this command."));
		assertEquals(0, server.getPlayerExact("Alex").getItemInHand().getTypeId());
		console.perform("console /head Notch");
		assertEquals(List.of("Could not run the command from console!"), warnings);
		// Steve has no op here, yet his first message is the syntax one, so three arguments are
		// rejected before any permission message.
		console.perform("Steve /head a b c");
		assertEquals("[HeadSpawner] Invalid Arguments, syntax is '/head <name> [name]'", messages("Steve").get(0));
	}

	@Test
	void givesAnotherOnlinePlayerAHead() {
		console.perform("Steve op");
		// inv only makes Alex join, so he is online as the target of the next /head.
		console.perform("Alex inv");
		console.perform("Steve /head Alex Herobrine");
		assertEquals("Herobrine", owner(server.getPlayerExact("Alex").getItemInHand()));
		console.perform("Steve /head Nobody Notch");
		assertTrue(messages("Steve").contains("[HeadSpawner] Player 'Nobody' could not be found."));
	}

	@Test
	void aPlayerKilledByAPlayerDropsHisHead() {
		// Set in memory without saving; 100 makes the drop certain.
		plugin.getConfig().set("features.headdrop.chance", 100);
		console.perform("Steve kill Alex");
		assertEquals("Alex", owner(server.getWorld().getDropped().get(0)));
		Player herobrine = server.join("Herobrine");
		// Herobrine dies with no killer set, so no second head is dropped.
		server.getPluginManager().callEvent(new EntityDeathEvent(herobrine, 0));
		assertEquals(1, server.getWorld().getDropped().size());
	}

	@Test
	void aChanceOutOfBoundsTurnsTheDropOff() throws Exception {
		plugin.getConfig().set("features.headdrop.chance", 0);
		console.perform("Steve kill Alex");
		assertTrue(server.getWorld().getDropped().isEmpty());
		// The default of true means a missing key would fail, so the plug-in must have saved
		// enabled as false.
		assertFalse(FileConfiguration.load(config(), null).getBoolean("features.headdrop.enabled", true));
	}

	@Test
	void clickingAPlacedHeadTellsItsOwnerUnlessShowOwnerIsOff() {
		console.perform("Steve op");
		console.perform("Steve /head Notch");
		// Place uses the held head item, so the block becomes a skull whose owner is Notch.
		console.perform("Steve place 1 64 1");
		console.perform("Alex click 1 64 1");
		assertEquals(List.of("[HS] Player Notch is shown on this head."), messages("Alex"));
		plugin.getConfig().set("features.show-owner", false);
		console.perform("Alex click 1 64 1");
		assertEquals(1, messages("Alex").size());
	}
}
