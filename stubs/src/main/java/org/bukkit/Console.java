/* Stand-in for a Minecraft server's console and its players: it loads the plug-in jars named as arguments, then
 * reads one action a line from standard input and does the host's part of it (see the README). */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Console {
	private final Server server;

	public Console(Server server) {
		this.server = server;
	}

	public static void main(String[] args) throws Exception {
		System.setErr(System.out);
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%6$s%n");
		Server server = new Server(new File("."));
		for (String jar : args) server.load(new File(jar));
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.isBlank()) console.perform(line);
		}
		server.disablePlugins();
	}

	/** Does one action: "<player> <action> [args]" or "<player|console> /<command> [args]". */
	public void perform(String line) {
		System.out.println("> " + line);
		String[] words = line.trim().split(" +");
		try {
			if (words[1].startsWith("/")) {
				String command = line.trim().substring(words[0].length()).trim().substring(1);
				server.dispatchCommand(words[0].equals("console") ? server.getConsoleSender() : server.join(words[0]), command);
				return;
			}
			Player player = server.join(words[0]);
			switch (words[1]) {
			case "op" -> player.setOp(true);
			case "perm" -> player.addPermission(words[2]);
			case "hold" -> {
				String[] item = words[2].split(":");
				player.setItemInHand(new ItemStack(Integer.parseInt(item[0]), words.length > 3 ? Integer.parseInt(words[3]) : 1, item.length > 1 ? Short.parseShort(item[1]) : 0));
			}
			case "look" -> player.setTargetBlock(block(words));
			case "place" -> place(player, block(words));
			case "break" -> {
				Block block = block(words);
				if (call(new BlockBreakEvent(block, player))) return;
				Collection<ItemStack> drops = block.getDrops();
				block.setTypeId(0);
				for (ItemStack drop : drops) server.getWorld().dropItem(block.getLocation(), drop);
			}
			case "click" -> call(new PlayerInteractEvent(player, words.length > 5 && words[5].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, block(words)));
			case "sign" -> {
				Block block = block(words);
				block.setTypeId(63);
				SignChangeEvent event = new SignChangeEvent(block, player, new String[] { String.join(" ", Arrays.copyOfRange(words, 5, words.length)), "", "", "" });
				if (call(event)) return;
				Sign sign = (Sign) block.getState();
				for (int i = 0; i < 4; i++) sign.setLine(i, event.getLine(i));
				sign.update();
			}
			case "kill" -> {
				Player victim = server.join(words[2]);
				victim.setKiller(player);
				System.out.println(victim.getName() + " was slain by " + player.getName());
				// A real Bukkit server calls a PlayerDeathEvent, a subclass of EntityDeathEvent,
				// when a player dies; here a plain EntityDeathEvent with no dropped experience is
				// called.
				call(new EntityDeathEvent(victim, 0));
			}
			case "inv" -> {
				ItemStack[] contents = player.getInventory().getContents();
				for (int slot = 0; slot < contents.length; slot++) {
					if (contents[slot] != null && contents[slot].getTypeId() != 0) System.out.println(player.getName() + " slot " + slot + ": " + contents[slot]);
				}
			}
			default -> System.out.println("Unknown action: " + words[1]);
			}
		} catch (RuntimeException e) {
			System.out.println("Could not do '" + line + "': " + e);
		}
	}

	private void place(Player player, Block block) {
		ItemStack hand = player.getItemInHand();
		if (hand.getTypeId() == 0) {
			System.out.println(player.getName() + " holds nothing");
			return;
		}
		int oldType = block.getTypeId();
		byte oldData = block.getData();
		block.setTypeId(hand.getTypeId() == 397 ? Material.SKULL.getId() : hand.getTypeId());
		block.setData((byte) hand.getDurability());
		if (hand.getTypeId() == 397) {
			Skull skull = (Skull) block.getState();
			skull.setOwner(((SkullMeta) hand.getItemMeta()).getOwner());
			skull.update();
		}
		if (call(new BlockPlaceEvent(block, player))) {
			block.setTypeId(oldType);
			block.setData(oldData);
		}
	}

	/** Calls the event on the plug-ins' listeners; true when one cancelled it. */
	private boolean call(Event event) {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	private Block block(String[] words) {
		return server.getWorld().getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
	}
}
