/*
 * Sells one item and four classes for Vault money. buyItem hands over a diamond hoe named by
 * displayName, and the four class buyers pass a fixed class name to buyClass, which records it as
 * the player's Clan-Class in Data.yml. Both paths call pay first, so nothing is given or written
 * unless the price was withdrawn.
 */
package m.h.clans.classes;

import m.h.clans.Clans;
import m.h.clans.controller.Clan;
import m.h.clans.util.Strings;
import m.h.clans.util.Utils;
import m.h.clans.yml.Config;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

// Purchases through Vault, at the prices under Classes.Prices in config.yml
public class Iterate {

	/**
	 * The price is always the Farm-Tool one, whatever displayName is; displayName only names the
	 * hoe and fills the message.
	 */
	public static void buyItem(Player p, String displayName) {
		if (pay(p, "Farm-Tool")) {
			ItemStack tool = new ItemStack(Material.DIAMOND_HOE);
			ItemMeta meta = tool.getItemMeta();
			meta.setDisplayName(displayName);
			tool.setItemMeta(meta);
			p.getInventory().addItem(tool);
			Utils.msg(p, Clan.pref + "You bought the " + displayName);
		}
	}

	public static void buyEE(Player p, String displayName) {
		buyClass(p, displayName, "Explosives Expert");
	}

	public static void buyT(Player p, String displayName) {
		buyClass(p, displayName, "Tamer");
	}

	public static void buyMW(Player p, String displayName) {
		buyClass(p, displayName, "Monk Warrior");
	}

	public static void buyA(Player p, String displayName) {
		buyClass(p, displayName, "Alchemist");
	}

	private static void buyClass(Player p, String displayName, String clanClass) {
		if (pay(p, clanClass)) {
			Config data = new Config("Data");
			// The key is the player's UUID, not his name, and a new purchase replaces any class
			// bought before.
			data.getConfig().set(p.getUniqueId().toString() + ".Clan-Class", clanClass);
			data.saveConfig();
			Utils.msg(p, Clan.pref + "Your class is now " + displayName);
		}
	}

	// Takes the price from the player, or tells him why not
	private static boolean pay(Player p, String what) {
		Economy eco = Clans.getInstance().eco;
		// getDouble gives 0.0 when the Classes.Prices key for this name is missing, so the
		// purchase then costs nothing.
		double price = Clans.getInstance().getConfig().getDouble("Classes.Prices." + what);
		if (eco == null) {
			Utils.msg(p, Clan.pref + "&cThis server has no economy (Vault) to pay with.");
			return false;
		}
		if (!eco.has(p, price)) {
			Utils.msg(p, Clan.pref + "&cYou need $" + Strings.format(price) + " for that.");
			return false;
		}
		eco.withdrawPlayer(p, price);
		return true;
	}
}
