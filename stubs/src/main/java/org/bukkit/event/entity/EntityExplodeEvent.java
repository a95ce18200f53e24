/* Stand-in for the Bukkit API's EntityExplodeEvent: an entity explodes. */
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event {
}
