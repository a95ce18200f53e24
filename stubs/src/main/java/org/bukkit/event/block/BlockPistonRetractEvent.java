/* Stand-in for the Bukkit API's BlockPistonRetractEvent: a piston pulls back. */
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;

public class BlockPistonRetractEvent extends BlockPistonEvent {
	public BlockPistonRetractEvent(Block block, List<Block> blocks) {
		super(block, blocks);
	}
}
