/* Stand-in for the Bukkit API's ExpBottleEvent: a bottle o' enchanting lands. */
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class ExpBottleEvent extends Event {
}
