// Stand-in for a Bukkit plugin: the server knows plugins by name.
package org.bukkit.plugin;

public interface Plugin {
	String getName();
}
