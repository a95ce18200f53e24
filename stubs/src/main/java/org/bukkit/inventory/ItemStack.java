/* Stand-in for the Bukkit API's ItemStack: type id, amount, data, and a head's owner in its meta. */
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private final int type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(int type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(int type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
		meta = type == 397 ? new SkullMeta() : new ItemMeta();
	}

	public int getTypeId() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	/**
	 * Returns the stack's own meta, so edits stick without setItemMeta, unlike Bukkit, which
	 * returns a copy.
	 */
	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	@Override
	public String toString() {
		return type + ":" + durability + " x" + amount + (meta instanceof SkullMeta skull ? " (head of " + skull.getOwner() + ")" : "");
	}
}
