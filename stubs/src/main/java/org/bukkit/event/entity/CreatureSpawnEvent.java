/* Stand-in for the Bukkit API's CreatureSpawnEvent: a creature spawns. */
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {
}
