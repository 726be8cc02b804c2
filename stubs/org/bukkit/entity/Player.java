// Stand-in for a Bukkit player: what is sent to him is printed as "[name] text".
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player extends HumanEntity implements CommandSender, OfflinePlayer {
	private final Set<String> permissions;
	private Vector velocity = new Vector(0, 0, 0);

	// The id an offline-mode server gives that name
	public Player(String name, Location location, Set<String> permissions) {
		super(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location);
		this.permissions = permissions;
	}

	public void sendMessage(String message) { Bukkit.getServer().print("[" + getName() + "] " + message); }
	/**
	 * Only names in the given set pass; Bukkit also counts operator status and permission
	 * defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public String getDisplayName() { return getName(); }
	public boolean isOnline() { return Bukkit.getPlayerExact(getName()) == this; }
	public void teleport(Location to) { location = to; }
	public void setVelocity(Vector v) { velocity = v; }
	public Vector getVelocity() { return velocity; }

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		sendMessage("title: " + title + " | " + subtitle);
	}

	// The other players within the box around him
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		// Bukkit also returns mobs, items and other non-player entities in the box.
		List<Entity> near = new ArrayList<>();
		for (Player p : Bukkit.getOnlinePlayers()) {
			Location l = p.getLocation();
			if (p != this && l.getWorld() == location.getWorld() && Math.abs(l.getX() - location.getX()) <= x
					&& Math.abs(l.getY() - location.getY()) <= y && Math.abs(l.getZ() - location.getZ()) <= z) {
				near.add(p);
			}
		}
		return near;
	}
}
