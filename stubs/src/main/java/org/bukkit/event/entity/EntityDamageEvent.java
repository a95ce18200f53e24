/* Stand-in for the Bukkit API's EntityDamageEvent: an entity takes damage. */
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	private final int damage;

	public EntityDamageEvent(int damage) {
		this.damage = damage;
	}

	public int getDamage() {
		return damage;
	}
}
