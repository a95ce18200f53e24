/* Stand-in for the Bukkit API's BlockDamageEvent: a player starts to break a block. */
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockDamageEvent extends BlockEvent {
	public BlockDamageEvent(Block block) {
		super(block);
	}
}
