/* Stand-in for the Bukkit API's EntityDeathEvent: a living entity dies, dropping experience. */
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class EntityDeathEvent extends Event {
	private final LivingEntity entity;
	private final int droppedExp;

	public EntityDeathEvent(LivingEntity entity, int droppedExp) {
		this.entity = entity;
		this.droppedExp = droppedExp;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public int getDroppedExp() {
		return droppedExp;
	}
}
