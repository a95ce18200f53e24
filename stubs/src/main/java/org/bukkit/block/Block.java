/* Stand-in for the Bukkit API's Block: a position in the world with a type id, data, and a sign's lines or a skull's owner. */
package org.bukkit.block;

import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {
	private final World world;
	private final int x, y, z;
	private int typeId;
	private byte data;
	String[] lines = { "", "", "", "" };
	String owner;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public int getTypeId() {
		return typeId;
	}

	public Material getType() {
		return Material.getMaterial(typeId);
	}

	/** A new type clears the sign's lines and the skull's owner. */
	public void setTypeId(int typeId) {
		this.typeId = typeId;
		lines = new String[] { "", "", "", "" };
		owner = null;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	/** One item of the block's own type and data; none for air. */
	public Collection<ItemStack> getDrops() {
		return typeId == 0 ? List.of() : List.of(new ItemStack(typeId, 1, data));
	}

	public BlockState getState() {
		if (typeId == 63 || typeId == 68) return new Sign(this);
		if (typeId == Material.SKULL.getId()) return new Skull(this);
		return new BlockState(this);
	}
}
