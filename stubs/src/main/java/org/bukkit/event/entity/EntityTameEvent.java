/* Stand-in for the Bukkit API's EntityTameEvent: an entity is tamed. */
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityTameEvent extends Event {
}
