/* Stand-in for the Bukkit API's BlockPistonEvent: a piston moves. */
package org.bukkit.event.block;

import org.bukkit.block.Block;

public abstract class BlockPistonEvent extends BlockEvent {
	public BlockPistonEvent(Block block) {
		super(block);
	}
}
