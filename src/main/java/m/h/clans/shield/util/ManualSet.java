/*
 * Flips the shared Activate.raidShield flag and announces the new state to every online player,
 * colored through Strings.colorize. While Clans.Manual-Shield is false, the Utils.runTimers task
 * overwrites this flag every second.
 */
package m.h.clans.shield.util;

import m.h.clans.controller.Clan;
import m.h.clans.shield.Activate;
import m.h.clans.util.Strings;

import org.bukkit.Bukkit;

public class ManualSet {

	// Turns the raid shield over and tells the server
	public static void change() {
		Activate.raidShield = !Activate.raidShield;
		if (Activate.raidShield) {
			Bukkit.broadcastMessage(Strings.colorize(Clan.pref + "&aClan lands are now shielded."));
		} else {
			Bukkit.broadcastMessage(Strings.colorize(Clan.pref + "&4&lClan lands are now RAIDABLE!"));
		}
	}
}
