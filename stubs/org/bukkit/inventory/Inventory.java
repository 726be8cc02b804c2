// Stand-in for a Bukkit inventory: titled slots of items.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	private final String title;
	private ItemStack[] contents;

	public Inventory(int size, String title) {
		this.title = title;
		contents = new ItemStack[size];
	}

	String getTitle() { return title; }
	public ItemStack[] getContents() { return contents.clone(); }
	public void setContents(ItemStack[] items) { contents = Arrays.copyOf(items, contents.length); }
	public void setItem(int slot, ItemStack item) { contents[slot] = item; }

	/**
	 * There is no stacking, and a full inventory loses the item; Bukkit merges stacks and returns
	 * leftovers.
	 */
	public void addItem(ItemStack item) {
		int free = Arrays.asList(contents).indexOf(null);
		if (free >= 0) contents[free] = item;
	}

	// Its title and the items in it by slot
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(title + ":");
		for (int i = 0; i < contents.length; i++) if (contents[i] != null) s.append(" ").append(i).append("=").append(contents[i]);
		return s.toString();
	}
}
