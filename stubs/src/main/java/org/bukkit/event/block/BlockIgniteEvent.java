/* Stand-in for the Bukkit API's BlockIgniteEvent: a block is set on fire. */
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockIgniteEvent extends BlockEvent {
	public BlockIgniteEvent(Block block) {
		super(block);
	}
}
