// Stand-in for the Minecraft server (not rebuilt): its players, one world, plugins, commands, scheduler and clock.
// What it sends to players is kept in `out` as sent and printed without its colour codes.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	public final StringBuilder out = new StringBuilder();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public void print(String line) {
		out.append(line).append('\n');
		System.out.println(net.md_5.bungee.api.ChatColor.stripColor(line));
	}

	public PluginManager getPluginManager() { return pluginManager; }
	public ServicesManager getServicesManager() { return servicesManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public Collection<Player> getOnlinePlayers() { return players.values(); }
	/**
	 * Names match case-sensitively here; Bukkit's getPlayerExact ignores case.
	 */
	public Player getPlayerExact(String name) { return players.get(name); }
	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

	public void join(Player p) { players.put(p.getName(), p); }

	// One server tick: due tasks run and the world's clock moves on
	public void tick() {
		scheduler.tick();
		world.setTime((world.getTime() + 1) % 24000);
	}

	public void registerCommand(PluginCommand c, List<String> aliases) {
		commands.put(c.getName(), c);
		for (String a : aliases) commands.put(a, c);
	}

	public PluginCommand getPluginCommand(String name) { return commands.get(name); }

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand c = commands.get(words[0].toLowerCase());
		if (c == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return c.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/**
	 * Every online player gets it with no permission check, and only players are counted; Bukkit
	 * sends to holders of bukkit.broadcast.user, the console included.
	 */
	public int broadcastMessage(String message) {
		for (Player p : players.values()) p.sendMessage(message);
		print("[broadcast] " + message);
		return players.size();
	}
}
