/*
 * Static text helpers for a clan plugin: translating color codes, swapping rank placeholders for
 * fixed Unicode symbols, formatting numbers, and reading rank labels and a player's clan from
 * configuration. Both rank lookups first confirm clan membership, then test owner, admin,
 * moderator and member in that order.
 */
package m.h.clans.util;

import m.h.clans.Clans;
import m.h.clans.checks.Checks;
import m.h.clans.listener.ClanAPI;
import m.h.clans.yml.Config;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Strings {

	// @formatter:off	
	public static String colorize(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}

	public static String memberIcon(String message) {
		return message.replaceAll("%member%", "\u2740");
	}

	public static String promotedIcon(String message) {
		return message.replaceAll("%moderator%", "\u2741");
	}
	
	public static String adminIcon(String message) {
		return message.replaceAll("%admin%", "\u2742");
	}
	
	public static String ownerIcon(String message) {
		return message.replaceAll("%owner%", "\u2743");
	}

	public static String getClanName(Player p) {
		// A fresh Config for "Data" is built on every call, and the lookup key is the player's
		// UUID followed by ".Clan".
		Config config = new Config("Data");
		FileConfiguration pd = config.getConfig();
		return pd.getString(p.getUniqueId().toString() + ".Clan");
	}
	
	public static String exp(double cost) {
		// Rounds to a whole number with grouping, so 12345.6 gives "12,346" under the default
		// locale.
		return String.format("%,.0f", cost);
	}
	
	public static String format(double cost) {
		// Keeps two decimals with grouping, so 1234.5 gives "1,234.50".
		return String.format("%,.2f", cost);
	}
	
	public static String getClanOwner() {		
		return Clans.getInstance().getConfig().getString("Clans.Rank-Changer.Owner");
	}
	

	public static String getClanAdmin() {		
		return Clans.getInstance().getConfig().getString("Clans.Rank-Changer.Admin");
	}
	
	
	public static String getClanModerator() {		
		return Clans.getInstance().getConfig().getString("Clans.Rank-Changer.Moderator");
	}
	
	
	public static String getClanMember() {	
		return Clans.getInstance().getConfig().getString("Clans.Rank-Changer.Member");
	}
	
	
	public static String getClanRank(Player p) {
		FileConfiguration d = Clans.getInstance().getConfig();	
		
		String owner = d.getString("Clans.Rank-Changer.Owner");
		String admin = d.getString("Clans.Rank-Changer.Admin");
		String moderator = d.getString("Clans.Rank-Changer.Moderator");
		String member = d.getString("Clans.Rank-Changer.Member");
		
		// The checks run in a fixed order and the first match returns, so someone passing both the
		// owner and admin checks gets the owner label.
		if(ClanAPI.isInClan(p)) {
			if (Checks.isOwner(p, p.getUniqueId())) {
				return owner;
			} else if (Checks.isAdmin(p, p.getUniqueId())) {
				return admin;
			} else if (Checks.isPromoted(p, p.getUniqueId())) {
				return moderator;
			} else if (Checks.isMember(p, p, p.getUniqueId())) {
				return member;
			}			 
		}
		
		// Reached when the player is not in a clan or no rank check matches.
		return "";
		
					
	}
	
	
	public static String getClanRank_Wordless(Player p) {
		
		if(ClanAPI.isInClan(p)) {
			if (Checks.isOwner(p, p.getUniqueId())) {
				// Passing the bare placeholder makes the result just the rank symbol.
				return ownerIcon("%owner%");
			} else if (Checks.isAdmin(p, p.getUniqueId())) {
				return adminIcon("%admin%");
			} else if (Checks.isPromoted(p, p.getUniqueId())) {
				return promotedIcon("%moderator%");
			} else if (Checks.isMember(p, p, p.getUniqueId())) {
				return memberIcon("%member%");
			}			 
		}
		
		return "";
		
					
	}
		
	
}
// @formatter:on
