/* Stand-in for the Bukkit API's BlockRedstoneEvent: a block's redstone current changes. */
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockRedstoneEvent extends BlockEvent {
	public BlockRedstoneEvent(Block block) {
		super(block);
	}
}
