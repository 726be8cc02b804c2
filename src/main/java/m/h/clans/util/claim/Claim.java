/*
 * Claims land one chunk at a time: a location maps to an id made of the world name and chunk
 * coordinates, and Claims.yml maps that id to the owning clan's name. Claiming or unclaiming one
 * chunk needs clan rank 2 and unclaiming all needs rank 3. Each write opens Claims.yml afresh and
 * saves at once.
 */
package m.h.clans.util.claim;

import m.h.clans.Clans;
import m.h.clans.checks.Checks;
import m.h.clans.controller.Clan;
import m.h.clans.util.Strings;
import m.h.clans.util.Utils;
import m.h.clans.yml.Config;

import org.bukkit.Location;
import org.bukkit.entity.Player;

// A claim is a chunk: Claims.yml holds "<world>,<chunk x>,<chunk z>: <clan>"
public class Claim {

	public static String getClaimID(Location l) {
		// Shifting right by 4 divides by 16 and rounds toward negative infinity, so block x -1 is
		// chunk -1 and block x 17 is chunk 1. Example: block (-1, 70, 33) in world gives
		// world,-1,2.
		return l.getWorld().getName() + "," + (l.getBlockX() >> 4) + "," + (l.getBlockZ() >> 4);
	}

	public static String getClaimOwner(String id) {
		return new Config("Claims").getConfig().getString(id);
	}

	public static boolean isInClaim(Location l) {
		return getClaimOwner(getClaimID(l)) != null;
	}

	public static void claimChunk(Player p) {
		String id = getClaimID(p.getLocation());
		if (!Clan.hasRank(p, 2)) {
			return;
		}
		if (isInClaim(p.getLocation())) {
			Utils.msg(p, Clan.pref + "&cThis land is already claimed by " + getClaimOwner(id) + ".");
		} else if (Checks.isInLimit(p) && !Checks.isClaimBypass(p)) {
			Utils.msg(p, Clan.pref + "&cYou can't claim land within "
					+ Clans.getInstance().getConfig().getInt("Claims.Deny-Until.Coordinate") + " blocks of spawn.");
		} else {
			set(id, Strings.getClanName(p));
			Utils.msgClan(p, p.getUniqueId(), p.getName() + " claimed the land at " + id + ".");
		}
	}

	public static void unclaimChunk(Player p) {
		String id = getClaimID(p.getLocation());
		if (!Clan.hasRank(p, 2)) {
			return;
		}
		// Only the owning clan may unclaim; for an unclaimed chunk the owner is null and equals
		// fails.
		if (!Strings.getClanName(p).equals(getClaimOwner(id))) {
			Utils.msg(p, Clan.pref + "&cThis land isn't your clan's.");
		} else {
			set(id, null);
			Utils.msgClan(p, p.getUniqueId(), p.getName() + " unclaimed the land at " + id + ".");
		}
	}

	public static void unclaimAll(Player p) {
		if (!Clan.hasRank(p, 3)) {
			return;
		}
		Config claims = new Config("Claims");
		for (String id : claims.getConfig().getKeys(false)) {
			// Every id whose value is this player's clan name is deleted, and the loop saves once
			// at the end.
			if (Strings.getClanName(p).equals(claims.getConfig().getString(id))) {
				claims.getConfig().set(id, null);
			}
		}
		claims.saveConfig();
		Utils.msgClan(p, p.getUniqueId(), "All of the clan's land is unclaimed.");
	}

	private static void set(String id, String clan) {
		Config claims = new Config("Claims");
		claims.getConfig().set(id, clan);
		claims.saveConfig();
	}
}
