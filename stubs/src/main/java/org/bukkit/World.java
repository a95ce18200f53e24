/* Stand-in for the Bukkit API's World: a name, blocks kept by position (air until set); dropped items are shown on the console. */
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	private final List<ItemStack> dropped = new ArrayList<>();
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
	}

	public void dropItem(Location location, ItemStack item) {
		dropped.add(item);
		System.out.println("Dropped " + item + " at " + location);
	}

	public List<ItemStack> getDropped() {
		return dropped;
	}
}
