// Stand-in for Bukkit's ChatColor: the colours the plugin names.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), AQUA('b'), GOLD('6'), GRAY('7');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00a7" + code; }
}
