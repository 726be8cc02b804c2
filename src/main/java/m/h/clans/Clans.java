/*
 * Bootstraps the clan plugin and handles its standalone commands. On enable it stores the
 * singleton that other classes reach through getInstance, wires the clan command and listeners,
 * starts the Utils timers and chest setup, hooks PlaceholderAPI when present and then connects to
 * a Vault economy. On disable it saves open menu inventories and clears shared runtime maps.
 * onCommand serves the reload command and forwards the hq, vault and rally shortcuts to clan
 * subcommands.
 */
package m.h.clans;

import java.util.HashMap;

import m.h.clans.checks.Checks;
import m.h.clans.commands.ClanCommand;
import m.h.clans.controller.Clan;
import m.h.clans.listener.ClanChat;
import m.h.clans.listener.ClanEvents;
import m.h.clans.listener.ClanPH;
import m.h.clans.util.Utils;
import m.h.clans.yml.Config;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Clans extends JavaPlugin implements Listener {

	/**
	 * Returns the instance set in onEnable, so callers get null until the plugin has been enabled.
	 */
	public static Clans getInstance() { //Essential for Config
        return instance;
    }
	
	public static Clans instance;
	public static String s = "§";
	public Economy eco;
	@Override
	public void onEnable(){
		instance = this;
		// Executor and tab completer are two separate ClanCommand objects, so they share no
		// instance state.
		getCommand("clan").setExecutor(new ClanCommand(this));
		getCommand("clan").setTabCompleter(new ClanCommand(this));
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new ClanChat(this), this);
		pm.registerEvents(new ClanEvents(this), this);
		Utils.runTimer();
		Utils.setup();
		Utils.runTimers();
		Utils.setupClanchests();
		if (Utils.checkforPH()) {
			new ClanPH(this).register();
			getLogger().info(String.format("PlaceholderAPI FOUND!", getDescription().getName()));
		} else {
			getLogger().info(String.format("PlaceholderAPI not detected!", getDescription().getName()));
		}
		saveDefaultConfig();
		getLogger().info(String.format("Loaded clan data.", getDescription().getName()));
		getLogger().info(String.format("Loaded player data.", getDescription().getName()));
		getLogger().info(String.format(getDescription().getDescription(), getDescription().getName()));
		// Runs after every other setup step, so a missing Vault or economy provider leaves eco
		// null but keeps claims, listeners and timers working.
		if (!Checks.setupEconomy() ) {
            getLogger().info(String.format("Economy Not found! Maybe Vault isn't installed?", getDescription().getName()));
            return;
        }
	}
	
	@Override
	public void onDisable(){
		
		// Inventories are only written when at least one menu is open or cached.
		if (!Utils.menus.isEmpty()) {
			Utils.saveInvs();
		}
		
		ClanEvents.isInside.clear();
		Clan.tasks.clear();
		getLogger().info(String.format("Saved clan data.", getDescription().getName()));
		getLogger().info(String.format("Saved player data.", getDescription().getName()));
	}

	/**
	 * Keyed by player name; Checks.hasBoomed and playerTagged_Buffer read these, treating an
	 * absent name as false.
	 */
	public static HashMap<String, Boolean> boom = new HashMap<>();
	public static HashMap<String, Boolean> inBuffer = new HashMap<>();
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Built on every command call, including the forwarding shortcuts that never use them.
		Config claimsConfig = new Config("Claims");// Initializes Claims.yml file
		Config clansConfig = new Config("Clans");// Initializes Clans.yml file
		Config dataConfig = new Config("Data");// Initializes Data.yml file
		
		if (cmd.getName().equalsIgnoreCase("clanload") | cmd.getName().equalsIgnoreCase("cl")) {
			if (!sender.hasPermission("clans.reload")) {
				Utils.msg(sender, ClanCommand.pref + "You are not authorized!");
				return true;
			}
			// No arguments reloads Claims.yml, Clans.yml, Data.yml and the main config together;
			// any other argument except a single "update" silently does nothing.
			if (args.length == 0) {
				claimsConfig.reload();
				clansConfig.reload();
				dataConfig.reload();
				reloadConfig();
				if (!getConfig().getBoolean("Clans.Allow-Monster-Loot")) {
					Utils.msg(sender, ClanCommand.pref + "&8&oAlas, the monsters no longer drop poop...");
				}
				Utils.msg(sender, ClanCommand.pref + "Reloaded all data files, you may continue.");
				return true;
			}
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("update")) {
					Utils.updateConfig();
					Utils.msg(sender, Clan.pref + "&f&oConfigs &aare now updated to default.");
					return true;
				}
				return true;
			}
			return true;
		}
		// The shortcuts run as the original sender, so the forwarded command sees that sender's
		// permissions.
		if (label.equalsIgnoreCase("hq")) {
			Bukkit.dispatchCommand(sender, "c hq");
			return true;
		}
		if (label.equalsIgnoreCase("vault")) {
			Bukkit.dispatchCommand(sender, "c vault");
			return true;
		}
		if (label.equalsIgnoreCase("rally")) {
			Bukkit.dispatchCommand(sender, "c rally");
			return true;
		}
		// Always returning true means the server never prints the usage text, even for
		// unrecognized input.
		return true;
	}
}
