/* Stand-in for the Bukkit API's Player: name, op, granted permissions, the block looked at (else the one at the
 * player's feet) and an inventory whose first slot is the item in hand; messages are kept and shown on the console. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private boolean op;
	private final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<>();
	private Block target;

	public Player(String name, World world) {
		super(new Location(world, 0.5, 64, 0.5));
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		String text = ChatColor.stripColor(message);
		messages.add(text);
		System.out.println("[to " + name + "] " + text);
	}

	/** What the player has been told, colour codes stripped. */
	public List<String> getMessages() {
		return messages;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack hand = inventory.getContents()[0];
		return hand == null ? new ItemStack(0) : hand;
	}

	public void setItemInHand(ItemStack item) {
		inventory.getContents()[0] = item;
	}

	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		return target == null ? getLocation().getBlock() : target;
	}

	public void setTargetBlock(Block target) {
		this.target = target;
	}
}
