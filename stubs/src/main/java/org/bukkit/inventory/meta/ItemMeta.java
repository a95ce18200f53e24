/* Stand-in for the Bukkit API's ItemMeta: an item's extra data. */
package org.bukkit.inventory.meta;

public class ItemMeta {
}
