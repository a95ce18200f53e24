/* Stand-in for the Bukkit API's Skull: the owner of a placed head. */
package org.bukkit.block;

public class Skull extends BlockState {
	private String owner;

	Skull(Block block) {
		super(block);
		owner = block.owner;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@Override
	public boolean update() {
		block.owner = owner;
		return true;
	}
}
