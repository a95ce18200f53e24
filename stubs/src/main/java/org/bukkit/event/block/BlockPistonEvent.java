/* Stand-in for the Bukkit API's BlockPistonEvent: a piston moves, and with it the blocks it pushes or pulls. */
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;

public abstract class BlockPistonEvent extends BlockEvent {
	private final List<Block> blocks;

	public BlockPistonEvent(Block block, List<Block> blocks) {
		super(block);
		this.blocks = blocks;
	}

	public List<Block> getBlocks() {
		return blocks;
	}
}
