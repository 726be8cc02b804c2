// Stand-in for Bukkit's HumanEntity: his inventory and the one he has open; closing it fires InventoryCloseEvent.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;

public class HumanEntity extends Entity implements InventoryHolder {
	private final Inventory inventory = new Inventory(36, "Inventory");
	private Inventory open;

	public HumanEntity(String name, UUID id, Location location) { super(name, id, location); }

	public Inventory getInventory() { return inventory; }
	/**
	 * With nothing open this wraps null; Bukkit then gives the player's own inventory view.
	 */
	public InventoryView getOpenInventory() { return new InventoryView(open); }

	public void openInventory(Inventory inv) {
		closeInventory();
		open = inv;
		Bukkit.getServer().print("[" + getName() + "] opened " + inv);
	}

	public void openWorkbench(Location at, boolean force) { openInventory(new Inventory(10, "Crafting Table")); }

	public void closeInventory() {
		if (open != null) {
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, open));
			open = null;
		}
	}
}
