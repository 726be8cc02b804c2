// Stand-in for a Bukkit entity: a name, an id and where it is.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Entity {
	private final String name;
	private final UUID id;
	protected Location location;

	public Entity(String name, UUID id, Location location) {
		this.name = name;
		this.id = id;
		this.location = location;
	}

	public String getName() { return name; }
	public UUID getUniqueId() { return id; }
	public Location getLocation() { return location; }
}
