/* Stand-in for the Bukkit API's EntityInteractEvent: an entity steps on a block. */
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityInteractEvent extends Event {
}
