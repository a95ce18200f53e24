/* Stand-in for the Bukkit API's PlayerInventory: 36 slots, the first being the item in hand. */
package org.bukkit.inventory;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];

	/** Puts each item in the first empty slot; an item that finds none is lost. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int slot = 0; slot < contents.length; slot++) {
				if (contents[slot] == null || contents[slot].getTypeId() == 0) {
					contents[slot] = item;
					break;
				}
			}
		}
	}

	public ItemStack[] getContents() {
		return contents;
	}
}
