// Stand-in for Bukkit's CommandSender; spigot() sends chat components as their text, each clickable part
// followed by the command it runs or suggests in <...>.
package org.bukkit.command;

import net.md_5.bungee.api.chat.BaseComponent;

public interface CommandSender {
	void sendMessage(String message);
	String getName();
	boolean hasPermission(String permission);

	default Spigot spigot() { return new Spigot(this); }

	class Spigot {
		private final CommandSender sender;

		Spigot(CommandSender sender) { this.sender = sender; }

		public void sendMessage(BaseComponent... components) {
			StringBuilder text = new StringBuilder(BaseComponent.toLegacyText(components));
			for (BaseComponent c : components) clicks(c, text);
			sender.sendMessage(text.toString());
		}

		private static void clicks(BaseComponent c, StringBuilder text) {
			if (c.getClickEvent() != null) text.append("  <").append(c.getClickEvent().getValue()).append('>');
			if (c.getExtra() != null) for (BaseComponent e : c.getExtra()) clicks(e, text);
		}
	}
}
