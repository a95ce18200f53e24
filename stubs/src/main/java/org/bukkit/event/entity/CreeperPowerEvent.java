/* Stand-in for the Bukkit API's CreeperPowerEvent: a creeper is struck by lightning. */
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class CreeperPowerEvent extends Event {
}
