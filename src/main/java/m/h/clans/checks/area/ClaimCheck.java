/*
 * Each run compares every online player's position with the clan they were last recorded in, held
 * in the shared ClanEvents.isInside map from player to clan name, and sends a title plus a chat
 * line when that changes. Four exclusive cases drive it: entering a claim with no record, moving
 * into land of a different clan, leaving all claims while a record exists, and standing outside
 * claims with no record. In that last case a buffer-zone flag in Clans.inBuffer is toggled
 * instead. The claim announcement's colour comes from canSendAlly or canSendOwner, and the record
 * is updated in the same pass, so each change is announced once.
 */
package m.h.clans.checks.area;

import java.util.Iterator;

import m.h.clans.Clans;
import m.h.clans.checks.Checks;
import m.h.clans.controller.Clan;
import m.h.clans.listener.ClanEvents;
import m.h.clans.util.Strings;
import m.h.clans.util.claim.Claim;
import m.h.clans.yml.Config;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.spigotmc.hessentials.commands.claim.ClaimUtil;

public class ClaimCheck extends BukkitRunnable {

	// Check to display TITLE message
	
	private boolean canSendAlly(Player p, String clanName, FileConfiguration pd){	
		// Java binds && tighter than ||, so this reads (in a clan and the Data entry <uuid>.Clan
		// equals clanName) or allied with clanName; e.g. a member of clan A entering A's land
		// passes the first half, and a member of clan B allied to A passes the second.
		if (Checks.isInClan(p, p.getUniqueId()) && pd.getString(p.getUniqueId().toString()+".Clan").equals(clanName) || Checks.isAlly(p, clanName)) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean canSendOwner(Player p) {
		// No clan name is passed, so this answer does not depend on which claim's owner run looked
		// up.
		if (Checks.isOwnerInClaim(p, p.getUniqueId())) {
			return true;
		} else {
			return false;
		}
	}

	public void run() {

		Player p;

		for (Iterator<? extends Player> iterator = Bukkit.getOnlinePlayers().iterator(); iterator.hasNext();) {
			p = iterator.next();

			// Both configs are built inside the loop, once per online player per run; Data is read
			// per player by UUID, Clans per clan by name (.Tag, .description).
			Config dataConfig = new Config("Data");
			FileConfiguration pd = dataConfig.getConfig();

			Config clansConfig = new Config("Clans");
			FileConfiguration fc = clansConfig.getConfig();

			// Check 1 (Entered a claim)

			if (Claim.isInClaim(p.getLocation()) && !ClanEvents.isInside.containsKey(p)) {

				// The owner name found here is both the key into the Clans file and the value
				// stored in isInside.
				String clanName = Claim.getClaimOwner(Claim.getClaimID(p.getLocation()));
				String newtag = fc.getString(clanName + ".Tag");

				// A configured tag replaces the clan name in the title and gets a '#' prefix; with
				// no .Tag key getString returns null and the block below shows the raw clan name.
				if (newtag != null) {
					
					// &a (green) marks members, allies or owners and &c (red) everyone else;
					// sendTitle's 20, 40, 20 are fade-in, stay and fade-out in ticks, about 1s, 2s
					// and 1s at 20 ticks per second.
					if (canSendAlly(p, clanName, pd) || canSendOwner(p)) {

						p.sendTitle(Strings.colorize("&7#&a&l" + newtag),
								Strings.colorize("&r&7" + fc.getString(clanName + ".description")), 20, 40, 20);
								p.sendMessage(Strings.colorize(Clan.pref + "&fYou are now in the land of: &a" + newtag + " &7(&f"
										+ fc.getString(clanName + ".description") + "&7)"));
					} else {

						p.sendTitle(Strings.colorize("&7#&c&l" + newtag),
								Strings.colorize("&r&7" + fc.getString(clanName + ".description")), 20, 40, 20);
								p.sendMessage(Strings.colorize(Clan.pref + "&fYou are now in the land of: &c" + newtag + " &7(&f"
										+ fc.getString(clanName + ".description") + "&7)"));
					}
				}
				if (newtag == null) {
					
					if (canSendAlly(p, clanName, pd) || canSendOwner(p)) {

						p.sendTitle(Strings.colorize("&a&l" + clanName),
								Strings.colorize("&r&7" + fc.getString(clanName + ".description")), 20, 40, 20);
								p.sendMessage(Strings.colorize(Clan.pref + "&fYou are now in the land of: &a" + clanName + " &7(&f"
										+ fc.getString(clanName + ".description") + "&7)"));
					} else {

						p.sendTitle(Strings.colorize("&c&l" + clanName),
								Strings.colorize("&r&7" + fc.getString(clanName + ".description")), 20, 40, 20);
								p.sendMessage(Strings.colorize(Clan.pref + "&fYou are now in the land of: &c" + clanName + " &7(&f"
										+ fc.getString(clanName + ".description") + "&7)"));
					}
				}
				// Recording the clan keeps this branch from firing again on the next run and gives
				// the next branch a name to compare against.
				ClanEvents.isInside.put(p, clanName);
				
				// Check 2 (Moved into another claim)
				
			} else if (Claim.isInClaim(p.getLocation()) && ClanEvents.isInside.containsKey(p)) {

				String clanName = Claim.getClaimOwner(Claim.getClaimID(p.getLocation()));
				String newtag = fc.getString(clanName + ".Tag");

				// Moving within one clan's land, even across two of its claims, resolves to the
				// same owner name and sends nothing.
				if (!ClanEvents.isInside.get(p).equals(clanName)) {
					if (newtag != null) {

						if (canSendAlly(p, clanName, pd) || canSendOwner(p)) {

							p.sendTitle(Strings.colorize("&7#&a&l" + newtag),
									Strings.colorize("&r&7" + fc.getString(clanName + ".description")), 20, 40, 20);
									p.sendMessage(Strings.colorize(Clan.pref + "&fYou are now in the land of: &a" + newtag + " &7(&f"
											+ fc.getString(clanName + ".description") + "&7)"));
						} else {

							p.sendTitle(Strings.colorize("&7#&c&l" + newtag),
									Strings.colorize("&r&7" + fc.getString(clanName + ".description")), 20, 40, 20);
									p.sendMessage(Strings.colorize(Clan.pref + "&fYou are now in the land of: &c" + newtag + " &7(&f"
											+ fc.getString(clanName + ".description") + "&7)"));
						}
					}
					if (newtag == null) {

						if (canSendAlly(p, clanName, pd) || canSendOwner(p)) {

							p.sendTitle(Strings.colorize("&a&l" + clanName),
									Strings.colorize("&r&7" + fc.getString(clanName + ".description")), 20, 40, 20);
									p.sendMessage(Strings.colorize(Clan.pref + "&fYou are now in the land of: &a" + clanName + " &7(&f"
											+ fc.getString(clanName + ".description") + "&7)"));
						} else {

							p.sendTitle(Strings.colorize("&c&l" + clanName),
									Strings.colorize("&r&7" + fc.getString(clanName + ".description")), 20, 40, 20);
									p.sendMessage(Strings.colorize(Clan.pref + "&fYou are now in the land of: &c" + clanName + " &7(&f"
											+ fc.getString(clanName + ".description") + "&7)"));
						}
					}
					// The record moves to the new clan so later runs compare against it.
					ClanEvents.isInside.put(p, clanName);
				}
				
				// Check 3 (Left a claim)
				
			} else if (!Claim.isInClaim(p.getLocation()) && ClanEvents.isInside.containsKey(p)) {

				// With hEssentials enabled, stepping from a clan claim straight into an
				// hEssentials claim clears the record silently; Wilderness is announced only when
				// the player is outside both kinds of claim.
				if (Bukkit.getPluginManager().isPluginEnabled("hEssentials")) {
					if (!ClaimUtil.isInClaim(p.getLocation())) {
						p.sendTitle(Strings.colorize("&4&lWilderness"), Strings.colorize("&7Tread carefully."), 20, 40, 20);
						p.sendMessage(Strings.colorize(Clan.pref + "&fYou are now in : " + "&4&lWilderness"
								+ " &7(" + "&7Tread carefully.&7)"));
						ClanEvents.isInside.remove(p);
					} else if (ClaimUtil.isInClaim(p.getLocation())) {
						ClanEvents.isInside.remove(p);
					}

				} else {
					p.sendTitle(Strings.colorize("&4&lWilderness"), Strings.colorize("&7Tread carefully."), 20, 40,
							20);
					p.sendMessage(Strings.colorize(Clan.pref + "&fYou are now in : " + "&4&lWilderness"
							+ " &7(" + "&7Tread carefully.&7)"));

					// Without hEssentials, every exit from a clan claim is announced as
					// Wilderness.
					ClanEvents.isInside.remove(p);
				}
				
			} else if (!Claim.isInClaim(p.getLocation())) {


				// The buffer is tracked apart from isInside, in Clans.inBuffer keyed by player
				// name: entering it writes true and shows Claims.Title and Claims.Sub-title from
				// the plugin config, and leaving it writes false and shows Wilderness.
				if (Checks.isInLimit(p)) {

					// The entry notice is gated on Checks.playerTagged_Buffer being false, while
					// the exit branch below needs it true.
					if (!Checks.playerTagged_Buffer(p)) {

						Clans.inBuffer.put(p.getName(), true);
						
						String title = Clans.getInstance().getConfig().getString("Claims.Title");
						String subtitle = Clans.getInstance().getConfig().getString("Claims.Sub-title");

						p.sendTitle(Strings.colorize(title), Strings.colorize(subtitle), 20, 40, 20);
						p.sendMessage(Strings.colorize(Clan.pref + "&fYou are now in : " + title + " &7(" + subtitle + "&7)"));

					}
				} else if (!Checks.isInLimit(p)) {

					if (Checks.playerTagged_Buffer(p)) {
						Clans.inBuffer.put(p.getName(), false);
						p.sendTitle(Strings.colorize("&4&lWilderness"), Strings.colorize("&7Tread carefully."),
								20, 40, 20);
						p.sendMessage(Strings.colorize(Clan.pref + "&fYou are now in : " + "&4&lWilderness"
								+ " &7(" + "&7Tread carefully.&7)"));
					}
				}
			}
		}
	}
}
