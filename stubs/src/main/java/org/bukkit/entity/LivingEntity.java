/* Stand-in for the Bukkit API's LivingEntity: an entity that a player can kill. */
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
	private Player killer;

	public LivingEntity(Location location) {
		super(location);
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
