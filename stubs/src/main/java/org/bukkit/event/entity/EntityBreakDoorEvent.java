/* Stand-in for the Bukkit API's EntityBreakDoorEvent: an entity breaks a door. */
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityBreakDoorEvent extends Event {
}
