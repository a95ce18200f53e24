/* Stand-in for the Bukkit API's EntityShootBowEvent: an entity shoots a bow. */
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityShootBowEvent extends Event {
}
