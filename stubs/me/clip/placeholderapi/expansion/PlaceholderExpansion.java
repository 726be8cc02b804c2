// Stand-in for PlaceholderAPI's PlaceholderExpansion (no registry serves it): %identifier_params% is
// answered by the registered expansion with that identifier.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {
	public abstract String getIdentifier();
	public abstract String getAuthor();
	public abstract String getVersion();

	public String onPlaceholderRequest(Player player, String params) { return null; }

	public boolean register() {
		PlaceholderAPI.expansions.put(getIdentifier(), this);
		return true;
	}
}
