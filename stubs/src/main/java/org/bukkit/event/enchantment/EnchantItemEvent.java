/* Stand-in for the Bukkit API's EnchantItemEvent: a player enchants an item. */
package org.bukkit.event.enchantment;

import org.bukkit.event.Event;

public class EnchantItemEvent extends Event {
}
