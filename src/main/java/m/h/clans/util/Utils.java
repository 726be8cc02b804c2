/*
 * Helpers used across the plugin: colored messages to one sender or to a clan's online members,
 * creation of the yml files, the repeating area and shield tasks, the clan vault store and the
 * class information text. setupClanchests fills the menus map from Vaults.yml and saveInvs writes
 * it back, so the two form a load and save pair. Clan membership for messages is read from
 * Data.yml on each call.
 */
package m.h.clans.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import m.h.clans.Clans;
import m.h.clans.checks.Checks;
import m.h.clans.checks.area.ClaimCheck;
import m.h.clans.checks.area.RaidCheck;
import m.h.clans.controller.Clan;
import m.h.clans.interactivechat.CommandList;
import m.h.clans.shield.Activate;
import m.h.clans.yml.Config;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Utils {

	// Clan name -> its vault's contents
	public static HashMap<String, ItemStack[]> menus = new HashMap<>();

	public static void msg(CommandSender s, String msg) {
		s.sendMessage(Strings.colorize(msg));
	}

	public static void notInClan(Player p) {
		msg(p, Clan.pref + "&cYou are not in a clan.");
	}

	// Every online member of that player's clan
	public static void msgClan(Player p, UUID u, String msg) {
		// The clan is looked up through the UUID's Clan entry in Data.yml.
		msgOtherClan(new Config("Data").getConfig().getString(u.toString() + ".Clan"), msg);
	}

	public static void msgOtherClan(String clan, String msg) {
		FileConfiguration data = new Config("Data").getConfig();
		for (Player all : Bukkit.getOnlinePlayers()) {
			// Every online player's Data.yml entry is compared, so only members who are online get
			// the message; a null clan sends nothing.
			if (clan != null && clan.equals(data.getString(all.getUniqueId().toString() + ".Clan"))) {
				msg(all, Clan.pref + msg);
			}
		}
	}

	public static void logConfigError(String file) {
		Clans.getInstance().getLogger().info("Could not read or write " + file + "!");
	}

	// Data, Clans and Claims yml exist after enable
	public static void setup() {
		// Saving a freshly loaded, empty Config writes an empty file, so files that are missing
		// get created and existing ones are left untouched.
		for (String name : new String[] { "Data", "Clans", "Claims" }) {
			Config c = new Config(name);
			if (!c.exists()) {
				c.saveConfig();
			}
		}
	}

	public static void updateConfig() {
		// saveResource with replace set to true overwrites any edited config.yml with the bundled
		// copy, and the reload then reads that copy.
		Clans.getInstance().saveResource("config.yml", true);
		Clans.getInstance().reloadConfig();
	}

	// The area check every second: RaidCheck where the Shield addon is, else ClaimCheck
	public static void runTimer() {
		if (Bukkit.getPluginManager().isPluginEnabled("Shield")) {
			// 20 ticks is one second, and the first run comes without delay.
			new RaidCheck().runTaskTimer(Clans.getInstance(), 0L, 20L);
		} else {
			new ClaimCheck().runTaskTimer(Clans.getInstance(), 0L, 20L);
		}
	}

	// Shield addon without Manual-Shield: the raid shield is up by day and down by night
	public static void runTimers() {
		if (!Bukkit.getPluginManager().isPluginEnabled("Shield")) {
			return;
		}
		BukkitRunnable shield = new BukkitRunnable() {
			public void run() {
				if (!Clans.getInstance().getConfig().getBoolean("Clans.Manual-Shield")) {
					Activate.raidShield = Checks.isDay();
				}
			}
		};
		// This direct run sets the flag at once, before the first scheduled run.
		shield.run();
		shield.runTaskTimer(Clans.getInstance(), 0L, 20L);
	}

	public static void saveInvs() {
		Config vaults = new Config("Vaults");
		for (Map.Entry<String, ItemStack[]> menu : menus.entrySet()) {
			// Arrays.asList keeps the slot order, so index i loads back into slot i.
			vaults.getConfig().set(menu.getKey(), Arrays.asList(menu.getValue()));
		}
		vaults.saveConfig();
	}

	@SuppressWarnings("unchecked")
	public static void setupClanchests() {
		FileConfiguration vaults = new Config("Vaults").getConfig();
		for (String clan : vaults.getKeys(false)) {
			// The cast expects each key to hold the list of item stacks that saveInvs writes.
			menus.put(clan, ((List<ItemStack>) vaults.getList(clan)).toArray(new ItemStack[0]));
		}
	}

	public static boolean checkforPH() {
		// Checks only that the plugin is installed, whether or not it is enabled.
		return Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null;
	}

	public static void openWB(Player p) {
		// A null location opens the workbench at the player, and true opens it without a crafting
		// table block being there.
		p.openWorkbench(null, true);
	}

	public static void expBoom(Player p) {
		// The velocity is replaced, not added to: 2 blocks per tick straight up, which drops any
		// sideways motion.
		p.setVelocity(new Vector(0, 2, 0));
	}

	public static void sendClassInfo(Player p) {
		msg(p, "&3Professions:");
		msg(p, "&f&lEngineer &7- a workbench wherever you are: &f/clan wb");
		msg(p, "&3Classes &7(&f/clan class [name]&7):");
		msg(p, "&f&lExplosives Expert &7- propel yourself: &f/clan boom");
		msg(p, "&f&lTamer &7- a bone to tame wolves with: &f/clan tamer");
		msg(p, "&f&lMonk Warrior");
		msg(p, "&f&lAlchemist");
		CommandList.classInfo(p, "/clan profession progress");
	}

	public static void showStatProgress(Player p, UUID u) {
		FileConfiguration data = new Config("Data").getConfig();
		msg(p, Clan.pref + "Profession: &f" + data.getString(u.toString() + ".Clan-Profession", "none"));
		msg(p, Clan.pref + "Class: &f" + data.getString(u.toString() + ".Clan-Class", "none"));
	}
}
