/*
 * Loads the compiled InfStorage plug-in into a stub server in a fresh temporary folder for each
 * test and drives the /is command, breaks, clicks, signs and world events through Console lines.
 * told() drains a player's messages so each check sees only new ones, and onDisk() reads the saved
 * config.yml. Across the tests, shown and dropped amounts are one less than the saved amount: a
 * new finite storage saves 1 and reads as empty.
 */
package me.branorex.plugins.infstorage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.BlockGrowEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InfstorageTest {
	@TempDir
	File dir;
	Server server;
	JavaPlugin plugin;
	Console console;

	@BeforeEach
	void load() throws Exception {
		server = new Server(dir);
		plugin = server.load(new File("target/classes"));
		console = new Console(server);
	}

	/**
	 * Console.perform prints a runtime error instead of throwing it, so a failing action shows
	 * only through later assertions.
	 */
	void run(String... lines) {
		for (String line : lines) console.perform(line);
	}

	/** Steve, an op, makes the cobblestone block at 1 64 1 a storage of that kind. */
	void create(String kind) {
		// The block is looked at before the command because /is create acts on the target block;
		// create's success message is not drained, so later checks skip index 0.
		run("Steve op", "Steve hold 4", "Steve place 1 64 1", "Steve look 1 64 1", "Steve /is create " + kind);
	}

	FileConfiguration onDisk() throws Exception {
		return FileConfiguration.load(new File(dir, "plugins/InfStorage/config.yml"), null);
	}

	/** The player's messages since the last call. */
	List<String> told(String player) {
		List<String> messages = server.getPlayerExact(player).getMessages();
		// The copy is taken first because the same list is cleared next, so the following call
		// starts empty.
		List<String> told = List.copyOf(messages);
		messages.clear();
		return told;
	}

	List<String> dropped() {
		return server.getWorld().getDropped().stream().map(Object::toString).collect(Collectors.toList());
	}

	@Test
	void helpShowsTheAdminLinesThatTheSenderMayUse() {
		run("Alex /is");
		List<String> help = told("Alex");
		assertEquals("==========[InfStorage Help]==========", help.get(0));
		// Alex has no permissions, so no admin line starting "A) " is shown.
		assertFalse(help.stream().anyMatch(line -> line.startsWith("A) ")));
		run("Alex perm infstorage.reload", "Alex /is help");
		// With only infstorage.reload granted, exactly the reload line appears among the admin
		// lines.
		assertEquals(List.of("A) /is reload - Reloads config"), told("Alex").stream().filter(line -> line.startsWith("A) ")).toList());
	}

	@Test
	void createMakesTheBlockLookedAtAStorage() throws Exception {
		create("finite");
		assertEquals("[InfStorage] Storage created succesfully!", told("Steve").get(0));
		FileConfiguration config = onDisk();
		// The first storage saves under storages.0 and sets options.number to 1; the second, at 2
		// 64 1, goes under storages.1 and raises it to 2.
		assertEquals(1, config.getInt("options.number"));
		assertEquals(List.of(1, 64, 1, 4, 0, 1), List.of(config.getInt("storages.0.x"), config.getInt("storages.0.y"), config.getInt("storages.0.z"), config.getInt("storages.0.id"), config.getInt("storages.0.data"), config.getInt("storages.0.amount")));
		assertEquals("Steve", config.getString("storages.0.owner"));
		run("Steve place 2 64 1", "Steve look 2 64 1", "Steve /is create infinite");
		assertEquals(0, onDisk().getInt("storages.1.amount"));
		assertEquals(2, onDisk().getInt("options.number"));
	}

	@Test
	void createRefusesLiquidsASecondStorageAndOtherArguments() throws Exception {
		create("finite");
		told("Steve");
		// Each refusal is followed by "/is help", the usage line the server sends when the
		// executor returns false; holding 9 puts a liquid (STATIONARY_WATER) at 2 64 1.
		run("Steve /is create infinite", "Steve hold 9", "Steve place 2 64 1", "Steve look 2 64 1", "Steve /is create finite", "Steve /is create chest");
		assertEquals(List.of("[InfStorage] Storage on this block already exists!", "/is help",
				"[InfStorage] Storage on this block cannot be created!", "/is help",
				"[InfStorage] Invalid arguments! Type /is for help", "/is help"), told("Steve"));
		run("Alex look 2 64 1", "Alex /is create infinite");
		// Alex is not an op and gets the permission refusal, even though the block is a liquid.
		assertEquals("[InfStorage] You don't have permissions to create this storage!", told("Alex").get(0));
		assertEquals(1, onDisk().getInt("options.number"));
	}

	@Test
	void listShowsTheSendersOrAPlayersStorages() {
		create("finite");
		run("Steve /is list", "Alex /is list Steve", "Alex /is list");
		// Index 0 is the undrained create message; the list shows amount 0 for the saved 1.
		assertEquals(List.of("==========[InfStorage List for Steve]==========", "Storage ID: 0", "Pos: 1,64,1", "Block ID: 4:0", "Amount: 0"), told("Steve").subList(1, 6));
		List<String> alex = told("Alex");
		assertEquals("Storage ID: 0", alex.get(1));
		// Alex's list of Steve fills indexes 0 to 6; Alex owns no storage, so his own header is
		// followed at once by the usage line.
		assertEquals(List.of("==========[InfStorage List for Alex]==========", "/is help"), alex.subList(7, 9));
	}

	@Test
	void theConsoleListsButCannotCreateOrDeleteWithoutAPlayer() throws Exception {
		create("finite");
		Command is = plugin.getCommand("is");
		for (String args : List.of("list", "delete", "delete 0", "create finite")) {
			// The executor is called directly, so the server adds no usage line; each argument set
			// must return false, and the args string labels a failure.
			assertFalse(is.getExecutor().onCommand(server.getConsoleSender(), is, "is", args.split(" ")), args);
		}
		assertEquals(1, onDisk().getInt("options.number"));
		assertEquals("Steve", onDisk().getString("storages.0.owner"));
	}

	@Test
	void deleteDropsTheStoredItemsAndSavesTheConfig() throws Exception {
		create("finite");
		run("Steve hold 4 100", "Steve click 1 64 1", "Steve /is delete");
		// Refilling with 100 saves 101, and delete drops the 100 shown items as stacks of 64 and
		// 36.
		assertEquals(List.of("4:0 x64", "4:0 x36"), dropped());
		assertTrue(told("Steve").contains("[InfStorage] Storage deleted succesfully!"));
		assertNull(onDisk().getString("storages.0.owner"));
		// remove works like delete and takes a storage id; the infinite storage 1 drops nothing,
		// so the count stays 2.
		run("Steve place 2 64 1", "Steve look 2 64 1", "Steve /is create infinite", "Steve /is remove 1");
		assertEquals(2, dropped().size());
		assertNull(onDisk().getString("storages.1.owner"));
	}

	@Test
	void deleteRefusesOthersAndUnknownStorages() throws Exception {
		create("finite");
		// infstorage.delete.own is not enough for Steve's storage, by look or by id; del and rem
		// also work as delete; id 7 and the air at 5 64 5 are not storages.
		run("Alex perm infstorage.delete.own", "Alex look 1 64 1", "Alex /is delete", "Alex /is del 0", "Steve /is delete 7", "Steve look 5 64 5", "Steve /is rem");
		assertEquals(List.of("[InfStorage] You don't have permissions to delete this storage!", "/is help"), told("Alex").subList(0, 2));
		assertEquals(List.of("[InfStorage] Storage not found!", "/is help", "[InfStorage] Storage not found!", "/is help"), told("Steve").subList(1, 5));
		assertEquals("Steve", onDisk().getString("storages.0.owner"));
	}

	@Test
	void reloadReadsTheConfigAgainAndAboutTellsThePlugin() throws Exception {
		create("finite");
		FileConfiguration config = onDisk();
		config.set("storages.0.owner", "Alex");
		// The file is changed outside the plug-in, so Alex listing storage 0 as his afterwards
		// shows that /is reload read it again.
		config.save(new File(dir, "plugins/InfStorage/config.yml"));
		run("Steve /is reload", "Steve /is about", "Alex /is list");
		assertEquals(List.of("[InfStorage] Config reloaded succesfully", "/is help", "Plugin: InfStorage v1.0", "Author: branorex"), told("Steve").subList(1, 5));
		assertEquals("Storage ID: 0", told("Alex").get(1));
	}

	@Test
	void breakingAStorageHandsOutOneItemAndUpdatesTheSign() throws Exception {
		create("finite");
		run("Steve hold 4 10", "Steve click 1 64 1", "Steve sign 1 65 1 [Storage]", "Steve break 1 64 1");
		// Console stops at once when a listener cancels the break, so the block stays id 4 and the
		// single dropped item comes from the plug-in.
		assertEquals(4, server.getWorld().getBlockAt(1, 64, 1).getTypeId());
		assertEquals(List.of("4:0 x1"), dropped());
		// The refill saved 11; handing out one leaves 10 saved, which the sign shows as 9.
		assertEquals(10, onDisk().getInt("storages.0.amount"));
		assertEquals("Amount: 9", ((Sign) server.getWorld().getBlockAt(1, 65, 1).getState()).getLine(3));
	}

	@Test
	void breakingAnEmptyStorageOrWithoutPermissionHandsOutNothing() throws Exception {
		create("finite");
		run("Steve break 1 64 1", "Alex break 1 64 1");
		assertEquals("[InfStorage] This storage is empty!", told("Steve").get(1));
		run("Steve hold 4 5", "Steve click 1 64 1", "Alex break 1 64 1");
		// While the storage is empty, Alex is told so even without permission; after the refill to
		// 6, he gets the permission refusal instead.
		assertEquals(List.of("[InfStorage] This storage is empty!", "[InfStorage] You don't have permissions for using storages!"), told("Alex"));
		assertTrue(dropped().isEmpty());
		assertEquals(4, server.getWorld().getBlockAt(1, 64, 1).getTypeId());
	}

	@Test
	void rightClickingWithTheStoredItemRefillsIt() throws Exception {
		create("finite");
		run("Steve hold 4 10", "Steve click 1 64 1");
		assertEquals("[InfStorage] Storage refilled succesfully with 4:0x10!", told("Steve").get(1));
		assertEquals(11, onDisk().getInt("storages.0.amount"));
		// The whole held stack goes into the storage, leaving the hand empty (id 0).
		assertEquals(0, server.getPlayerExact("Steve").getItemInHand().getTypeId());
	}

	@Test
	void refillIsRefusedForOtherItemsOtherPlayersAndInfiniteStorages() throws Exception {
		create("finite");
		run("Steve hold 5 10", "Steve click 1 64 1", "Alex hold 4 10", "Alex click 1 64 1");
		assertEquals("[InfStorage] You cannot refill the storage with this block!", told("Steve").get(1));
		assertEquals(List.of("[InfStorage] You don't own this storage!"), told("Alex"));
		run("Steve place 2 64 1", "Steve look 2 64 1", "Steve /is create infinite", "Steve hold 4 10", "Steve click 2 64 1");
		assertEquals("[InfStorage] This storage is infinite and cannot be refilled!", told("Steve").get(1));
		assertEquals(1, onDisk().getInt("storages.0.amount"));
		assertEquals(0, onDisk().getInt("storages.1.amount"));
	}

	@Test
	void aStorageSignShowsIdOwnerAndAmount() {
		create("finite");
		run("Steve place 2 64 1", "Steve look 2 64 1", "Steve /is create infinite", "Steve sign 1 65 1 [Storage]", "Steve sign 2 65 1 [Storage]");
		Sign finite = (Sign) server.getWorld().getBlockAt(1, 65, 1).getState();
		// The sign keeps its first line, [Storage]; the other lines are filled with the id, the
		// owner and the shown amount.
		assertEquals(List.of("[Storage]", "ID: 0", "Owner: Steve", "Amount: 0"), List.of(finite.getLine(0), finite.getLine(1), finite.getLine(2), finite.getLine(3)));
		// The infinite storage, saved as 0, reads Infinite.
		assertEquals("Amount: Infinite", ((Sign) server.getWorld().getBlockAt(2, 65, 1).getState()).getLine(3));
	}

	@Test
	void aStorageBlockIsSparedByTheWorld() {
		create("finite");
		Block storage = server.getWorld().getBlockAt(1, 64, 1), piston = server.getWorld().getBlockAt(0, 64, 1);
		// Each kind of event that touches the storage must be cancelled, including piston events
		// when the storage is among the moved blocks; the class name labels a failing case.
		for (BlockEvent event : List.of(new BlockPhysicsEvent(storage), new BlockBurnEvent(storage), new BlockGrowEvent(storage), new LeavesDecayEvent(storage), new BlockPistonExtendEvent(piston, List.of(storage)), new BlockPistonRetractEvent(piston, List.of(storage)))) {
			server.getPluginManager().callEvent(event);
			assertTrue(event.isCancelled(), event.getClass().getSimpleName());
		}
		// Neither a plain block nor the same coordinates in a world named world_nether is spared,
		// so a storage is matched by world as well as position.
		for (Block other : List.of(server.getWorld().getBlockAt(2, 64, 1), new World("world_nether").getBlockAt(1, 64, 1))) {
			BlockBurnEvent burn = new BlockBurnEvent(other);
			server.getPluginManager().callEvent(burn);
			assertFalse(burn.isCancelled());
		}
	}
}
