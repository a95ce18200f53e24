/* Stand-in for the Bukkit API's BlockDispenseEvent: a dispenser throws out an item. */
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockDispenseEvent extends BlockEvent {
	public BlockDispenseEvent(Block block) {
		super(block);
	}
}
