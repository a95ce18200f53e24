/* Stand-in for the Bukkit API's Action: how a player interacts with a block. */
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK, PHYSICAL
}
