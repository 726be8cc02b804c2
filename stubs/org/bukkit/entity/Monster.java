// Stand-in for a Bukkit monster.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Monster extends Entity {
	public Monster(String name, Location location) { super(name, UUID.randomUUID(), location); }
}
