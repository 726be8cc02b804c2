// Stand-in for Bukkit's InventoryView: what a player has open ("Crafting", his own inventory, when nothing).
package org.bukkit.inventory;

public class InventoryView {
	private final Inventory top;

	public InventoryView(Inventory top) { this.top = top; }
	public Inventory getTopInventory() { return top; }
	public String getTitle() { return top == null ? "Crafting" : top.getTitle(); }
}
