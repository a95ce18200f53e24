/* Stand-in for the Bukkit API's Sign: its four lines; update() writes them to the block and shows them on the console. */
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] lines;

	Sign(Block block) {
		super(block);
		lines = block.lines.clone();
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	@Override
	public boolean update() {
		block.lines = lines.clone();
		System.out.println("Sign at " + block.getX() + ", " + block.getY() + ", " + block.getZ() + ": " + String.join(" | ", lines));
		return true;
	}
}
