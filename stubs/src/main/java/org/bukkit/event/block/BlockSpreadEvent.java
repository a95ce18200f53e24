/* Stand-in for the Bukkit API's BlockSpreadEvent: a block spreads, such as fire or grass. */
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockSpreadEvent extends BlockEvent {
	public BlockSpreadEvent(Block block) {
		super(block);
	}
}
