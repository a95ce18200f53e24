/* Stand-in for the Bukkit API's BlockPistonRetractEvent: a piston pulls back. */
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockPistonRetractEvent extends BlockPistonEvent {
	public BlockPistonRetractEvent(Block block) {
		super(block);
	}
}
