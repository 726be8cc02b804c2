/*
 * Static yes/no checks about players and clans for the rest of the plugin. Most read two YAML
 * files: Data.yml maps a player UUID to its clan name under ".Clan", and Clans.yml keys each clan
 * by name with fields such as members, allies, Creator, isAdmin and isPromoted. Each method opens
 * fresh Config objects per call, so results reflect whatever those objects load at that moment.
 * Two checks read the shared name-keyed maps on Clans instead of files, and setupEconomy fills
 * Clans.eco.
 */
package m.h.clans.checks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import m.h.clans.Clans;
import m.h.clans.util.Utils;
import m.h.clans.util.claim.Claim;
import m.h.clans.yml.Config;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class Checks {
	
	/**
	 * Tests a square centred on the origin with inclusive edges; with a coordinate of 500, x = 500
	 * passes but x = 500.5 fails. The y axis is ignored.
	 */
	public static boolean isInLimit(Player p) {
		Location location = p.getLocation();
		double x = location.getX();
		double z = location.getZ();
		
		int cord = (Clans.getInstance().getConfig().getInt("Claims.Deny-Until.Coordinate"));
		if (x <= cord && x >= -cord) {
			if (z <= cord && z >= -cord) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Only the world named "world" is read, whatever world the caller is in; tick 0 counts as
	 * night because the lower bound is strict, and 13000 upward is night.
	 */
	public static boolean isDay() {
		Server server = Bukkit.getServer();
		World world = server.getWorld("world");
		long time = world.getTime();
		if (time > 0 && time < 13000) {
			return true;
		}
		return false;
	}

	public static boolean isClaimBypass(Player p) {
		if (p.hasPermission("clans.claim.bypass")) {
			return true;
		}
		return false;
	}
	public static boolean hasDesc(Player p) {
		UUID uuid = p.getUniqueId();
		Config dataConfig = new Config("Data");// Initializes Data.yml file
		FileConfiguration data = dataConfig.getConfig();
		Config clansConfig = new Config("Clans");// Initializes Clans.yml file
		FileConfiguration clans = clansConfig.getConfig();

		String clanName = (data.getString(uuid.toString() + ".Clan"));
		if (clans.getString(clanName + ".description") != null) {
			return true;
		}
		return false;
	}

	public static boolean doesClanExist(String clan) {
		Config clans = new Config("Clans");
		if (clans.getConfig().contains(clan)) {
			return true;
		}
		return false;
	}

	/**
	 * The flag is stored as an integer: 1 gives true, while 0, a missing key (getInt yields 0) or
	 * any other number gives false.
	 */
	public static boolean friendlyFire(Player p) {
		Config dataConfig = new Config("Data");
		Config clansConfig = new Config("Clans");
		FileConfiguration data = dataConfig.getConfig();
		FileConfiguration clans = clansConfig.getConfig();

		String team = null;

		team = (data.getString(p.getUniqueId().toString() + ".Clan"));
		if (clans.getInt(team + ".friendlyFire") == 0) {
			return false;
		} else if (clans.getInt(team + ".friendlyFire") == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true only when the player has a clan, clanName resolves to a value in Clans.yml, and
	 * clanName is either the player's own clan or listed in that clan's allies.
	 */
	public static boolean isAlly(Player p, String clanName) {
		Config dataConfig = new Config("Data");
		Config clansConfig = new Config("Clans");
		FileConfiguration data = dataConfig.getConfig();
		FileConfiguration clans = clansConfig.getConfig();
		String team = null;
		String otherClan = null;
		team = (data.getString(p.getUniqueId().toString() + ".Clan"));
		otherClan = (clans.getString(clanName));
		if (team != null) {
			if (otherClan != null) {
				List<String> myallies = clans.getStringList(team + ".allies");
				if (clanName.equals(team)) {
					return true;
				} else if (myallies.contains(clanName)) {
					return true;
				}
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Requires at least two members online at once; a clan with a single online member reports
	 * false. Members are stored as UUID strings, so a malformed entry makes UUID.fromString throw.
	 */
	public static boolean isClanOnline(String clanName, Player p) {

		Config clans = new Config("Clans");
		if (clans.exists()) {
			FileConfiguration clansFile = clans.getConfig();
			if (doesClanExist(clanName)) {
				UUID u;
				Player all;
				List<String> members = clansFile.getStringList(clanName + ".members");
				List<UUID> onlineMembers = new ArrayList<UUID>();
				for (String member : members) {
					u = UUID.fromString(member);
					all = Bukkit.getPlayer(u);
					if (all != null) {
						if (all.isOnline()) {
							onlineMembers.add(u);
						}
					}
				}
				// Strictly greater than one, so exactly one online member does not count.
				if (onlineMembers.size() > 1) {
					return true;
				} else {
					return false;
				}

			} else {
				return false;
			}
		} else {
			Utils.logConfigError("Clans.yml");
		}
		return false;
	}

	public static boolean hasNickname(Player p) {

		Config dataConfig = new Config("Data");// Initializes Data.yml file
		FileConfiguration data = dataConfig.getConfig();
		String nickname;

		nickname = data.getString(p.getUniqueId().toString() + ".Clan-Nickname");
		if (nickname != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Ownership is matched on the player's current name against Creator, not on UUID, so a renamed
	 * creator no longer matches.
	 */
	public static boolean isOwner(Player p, UUID u) {
		Config dataConfig = new Config("Data");
		FileConfiguration data = dataConfig.getConfig();
		Config clansConfig = new Config("Clans");// Initializes Clans.yml file
		FileConfiguration clans = clansConfig.getConfig();

		String team = null;
		String owner = null;
		team = (data.getString(p.getUniqueId().toString() + ".Clan"));
		owner = clans.getString(team + ".Creator");
		if (owner.equals(p.getName())) {
			return true;
		} else
			return false;
	}

	/**
	 * The clan is taken from the claim at the player's position rather than from Data.yml, so this
	 * asks whether the player created the clan owning the land they stand on.
	 */
	public static boolean isOwnerInClaim(Player p, UUID u) {
		Config clansConfig = new Config("Clans");// Initializes Clans.yml file
		FileConfiguration clans = clansConfig.getConfig();

		String team = null;
		String owner = null;

		team = (Claim.getClaimOwner(Claim.getClaimID(p.getLocation())));
		owner = clans.getString(team + ".Creator");
		if (owner.equals(p.getName())) {
			return true;
		} else
			return false;
	}

	/**
	 * The isAdmin list holds player names, compared against the player's current name.
	 */
	public static boolean isAdmin(Player p, UUID u) {
		Config dataConfig = new Config("Data");
		FileConfiguration data = dataConfig.getConfig();
		Config clansConfig = new Config("Clans");// Initializes Clans.yml file
		FileConfiguration clans = clansConfig.getConfig();
		String team = null;

		team = (data.getString(p.getUniqueId().toString() + ".Clan"));
		List<String> admin = clans.getStringList(team + ".isAdmin");
		if (admin.contains(p.getName())) {
			return true;
		} else
			return false;
	}

	/**
	 * The clan comes from the UUID u, and p2's name is searched in that clan's members list; p is
	 * not consulted.
	 */
	public static boolean isMember(Player p, Player p2, UUID u) {
		Config clansConfig = new Config("Clans");// Initializes Clans.yml file
		FileConfiguration clans = clansConfig.getConfig();
		Config dataConfig = new Config("Data");// Initializes Data.yml file
		FileConfiguration data = dataConfig.getConfig();

		String team = (data.getString(u.toString() + ".Clan"));
		List<String> mem = clans.getStringList(team + ".members");
		if (mem.contains(p2.getName())) {
			return true;
		} else
			return false;
	}

	/**
	 * Same lookup as the Player overload, for inventory and other HumanEntity callers.
	 */
	public static boolean isMember(HumanEntity p, HumanEntity p2, UUID u) {
		Config clansConfig = new Config("Clans");// Initializes Clans.yml file
		FileConfiguration clans = clansConfig.getConfig();
		Config dataConfig = new Config("Data");// Initializes Data.yml file
		FileConfiguration data = dataConfig.getConfig();

		String team = (data.getString(u.toString() + ".Clan"));
		List<String> mem = clans.getStringList(team + ".members");
		if (mem.contains(p2.getName())) {
			return true;
		} else
			return false;
	}

	/**
	 * A name absent from the map counts as not boomed.
	 */
	public static boolean hasBoomed(Player player) {
		return Clans.boom.containsKey(player.getName()) ? Clans.boom.get(player.getName()).booleanValue() : false;
	}

	public static boolean playerTagged_Buffer(Player player) {
		return Clans.inBuffer.containsKey(player.getName()) ? Clans.inBuffer.get(player.getName()).booleanValue():false;
	}
	/**
	 * Membership is decided by u alone: true whenever Data.yml holds any clan name for that UUID.
	 */
	public static boolean isInClan(Player p, UUID u) {
		Config dataConfig = new Config("Data");// Initializes Data.yml file
		FileConfiguration data = dataConfig.getConfig();

		String team = (data.getString(u.toString() + ".Clan"));

		if (team != null) {
			return true;
		} else {
			return false;
		}
	}

	 /**
	  * Needs both the Vault plugin and a registered Economy service; on success the provider is
	  * stored in Clans.eco for later economy calls.
	  */
	 public static boolean setupEconomy() {
	        if (Clans.getInstance().getServer().getPluginManager().getPlugin("Vault") == null) {
	            return false;
	        }
	        RegisteredServiceProvider<Economy> rsp = Clans.getInstance().getServer().getServicesManager().getRegistration(Economy.class);
	        if (rsp == null) {
	            return false;
	        }
	        Clans.getInstance().eco = rsp.getProvider();
	        if (Clans.getInstance().eco != null) {
		        return true;
	        }
	        return false;
	    }

	/**
	 * The clan comes from u, and p's current name must appear in that clan's isPromoted list.
	 */
	public static boolean isPromoted(Player p, UUID u) {
		Config clansConfig = new Config("Clans");// Initializes Clans.yml file
		FileConfiguration clans = clansConfig.getConfig();
		Config dataConfig = new Config("Data");// Initializes Data.yml file
		FileConfiguration data = dataConfig.getConfig();

		String team = (data.getString(u.toString() + ".Clan"));
		List<String> promoted = clans.getStringList(team + ".isPromoted");
		if (promoted.contains(p.getName())) {
			return true;
		} else
			return false;
	}

}
