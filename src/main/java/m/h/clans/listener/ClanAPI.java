/*
 * Two membership helpers: isInClan asks Checks using the player's UUID, and sameClan is true only
 * when both players have the same clan name and that name is not null.
 */
package m.h.clans.listener;

import m.h.clans.checks.Checks;
import m.h.clans.util.Strings;

import org.bukkit.entity.Player;

public class ClanAPI {

	public static boolean isInClan(Player p) {
		return Checks.isInClan(p, p.getUniqueId());
	}

	public static boolean sameClan(Player p, Player p2) {
		String clan = Strings.getClanName(p);
		return clan != null && clan.equals(Strings.getClanName(p2));
	}
}
