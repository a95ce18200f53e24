/* Stand-in for the Bukkit API's BlockPistonExtendEvent: a piston pushes out. */
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;

public class BlockPistonExtendEvent extends BlockPistonEvent {
	public BlockPistonExtendEvent(Block block, List<Block> blocks) {
		super(block, blocks);
	}
}
