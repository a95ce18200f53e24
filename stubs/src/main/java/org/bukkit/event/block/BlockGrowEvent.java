/* Stand-in for the Bukkit API's BlockGrowEvent: a block grows, such as a crop. */
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockGrowEvent extends BlockEvent {
	public BlockGrowEvent(Block block) {
		super(block);
	}
}
