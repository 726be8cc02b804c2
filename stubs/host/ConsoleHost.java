// Stand-in for the Minecraft server's console (the server is not rebuilt): it loads plugin.yml, marks present
// the outside plugins named at start (Vault, PlaceholderAPI, Shield, Classes, hEssentials), enables the plugin
// and turns each typed line into what a player or the console does. At the end of input it disables the plugin.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleHost {
	static final String SYNTAX = "join NAME [PERMISSION...] | NAME: /COMMAND | NAME: CHAT | move NAME X Y Z | hit NAME OTHER"
			+ " | kill MONSTER | put NAME SLOT ITEM [AMOUNT] | close NAME | tick [N] | time T | money NAME AMOUNT"
			+ " | console COMMAND | papi NAME TEXT | tab NAME /COMMAND ARGS";

	// Vault's economy as the host's own in-memory bank
	public final Map<String, Double> bank = new HashMap<>();
	public final Server server = new Server();
	private final JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) { server.print("[console] " + message); }
		public String getName() { return "CONSOLE"; }
		public boolean hasPermission(String permission) { return true; }
	};

	public ConsoleHost(File dataFolder, String... outside) throws ReflectiveOperationException {
		Bukkit.setServer(server);
		for (String name : outside) server.getPluginManager().addPlugin(() -> name);
		if (Arrays.asList(outside).contains("Vault")) {
			server.getServicesManager().register(Economy.class, new Economy() {
				public boolean has(OfflinePlayer p, double amount) { return bank.getOrDefault(p.getName(), 0.0) >= amount; }

				public EconomyResponse withdrawPlayer(OfflinePlayer p, double amount) {
					bank.merge(p.getName(), -amount, Double::sum);
					return new EconomyResponse();
				}
			});
		}
		PluginDescriptionFile d = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(d.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, d, dataFolder);
		plugin.onEnable();
	}

	public Player player(String name) {
		Player p = server.getPlayerExact(name);
		if (p == null) throw new IllegalArgumentException(name + " is not online");
		return p;
	}

	// Does what the line says and returns what was printed meanwhile
	public String line(String line) {
		int start = server.out.length();
		String[] w = line.trim().split(" +");
		String rest = w.length > 2 ? line.stripLeading().split(" +", 3)[2] : "";
		try {
			if (w[0].endsWith(":") && w.length > 1) {
				Player p = player(w[0].substring(0, w[0].length() - 1));
				String said = line.trim().split(" +", 2)[1];
				if (said.startsWith("/")) Bukkit.dispatchCommand(p, said.substring(1));
				else chat(p, said);
			} else if (w[0].equals("join")) {
				Player p = new Player(w[1], new Location(server.getWorld("world"), 0, 64, 0), new HashSet<>(Arrays.asList(w).subList(2, w.length)));
				server.join(p);
				server.print(p.getName() + " joined the game");
				server.getPluginManager().callEvent(new PlayerJoinEvent(p));
			} else if (w[0].equals("move")) {
				player(w[1]).teleport(new Location(server.getWorld("world"), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
			} else if (w[0].equals("hit")) {
				EntityDamageByEntityEvent e = new EntityDamageByEntityEvent(player(w[1]), player(w[2]));
				server.getPluginManager().callEvent(e);
				server.print(w[1] + (e.isCancelled() ? " could not hurt " : " hurt ") + w[2]);
			} else if (w[0].equals("kill")) {
				List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(Material.ROTTEN_FLESH)));
				server.getPluginManager().callEvent(new EntityDeathEvent(new Monster(w[1], new Location(server.getWorld("world"), 0, 64, 0)), drops));
				server.print(w[1] + " died and dropped " + drops);
			} else if (w[0].equals("put")) {
				player(w[1]).getOpenInventory().getTopInventory().setItem(Integer.parseInt(w[2]), new ItemStack(Material.valueOf(w[3].toUpperCase()), w.length > 4 ? Integer.parseInt(w[4]) : 1));
			} else if (w[0].equals("close")) {
				player(w[1]).closeInventory();
			} else if (w[0].equals("tick")) {
				for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) server.tick();
			} else if (w[0].equals("time")) {
				server.getWorld("world").setTime(Long.parseLong(w[1]));
			} else if (w[0].equals("money")) {
				server.print(w[1] + " has " + bank.merge(w[1], Double.parseDouble(w[2]), Double::sum));
			} else if (w[0].equals("console")) {
				Bukkit.dispatchCommand(console, line.trim().split(" +", 2)[1]);
			} else if (w[0].equals("papi")) {
				server.print(PlaceholderAPI.setPlaceholders(player(w[1]), rest));
			} else if (w[0].equals("tab")) {
				String[] words = rest.substring(1).split(" ", -1);
				server.print(String.valueOf(server.getPluginCommand(words[0]).tabComplete(player(w[1]), words[0], Arrays.copyOfRange(words, 1, words.length))));
			} else {
				server.print("? " + SYNTAX);
			}
		} catch (RuntimeException e) {
			server.print("error: " + e);
		}
		return server.out.substring(start);
	}

	// Chat: sent to everyone in its format unless a listener cancels it
	private void chat(Player p, String message) {
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, message);
		server.getPluginManager().callEvent(e);
		if (!e.isCancelled()) {
			// Every online player gets the line here, whereas Bukkit's server sends it only to the
			// event's recipients set, which listeners may narrow.
			for (Player all : server.getOnlinePlayers()) all.sendMessage(String.format(e.getFormat(), p.getDisplayName(), e.getMessage()));
		}
	}

	public void close() { plugin.onDisable(); }

	// Usage: ConsoleHost [outside plugin...]; the data folder is plugins/Clans
	public static void main(String[] args) throws Exception {
		ConsoleHost host = new ConsoleHost(new File("plugins", "Clans"), args);
		host.server.print("Type lines: " + SYNTAX);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank()) {
				host.server.print("> " + line);
				host.line(line);
			}
		}
		host.close();
	}
}
