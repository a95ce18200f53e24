/* Stand-in for the Bukkit API's Material: the block types the plug-ins name; any other id reads as OTHER. */
package org.bukkit;

public enum Material {
	AIR(0), WATER(8), STATIONARY_WATER(9), LAVA(10), STATIONARY_LAVA(11), SKULL(144), OTHER(-1);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values())
			if (material.id == id) return material;
		return OTHER;
	}
}
