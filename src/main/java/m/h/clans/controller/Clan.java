/*
 * Carries out the /clan subcommands by editing two YAML files: Clans.yml, keyed by clan name
 * (Creator, members, isAdmin, isPromoted, invites, allies, allyRequests, Tag, description, HQ,
 * Rally), and Data.yml, keyed by player UUID (Clan, Chat, Clan-Nickname). Most commands first pass
 * hasRank, and commands aimed at another member also pass lower, so a player only ever acts on
 * someone of strictly lower rank. Each change opens a fresh Config, edits it and saves it at once.
 * Joining and leaving update both the clan's members list and the player's Data.yml Clan entry.
 * Results go to the player with msg, or to every online member with msgClan or msgOtherClan.
 */
package m.h.clans.controller;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import m.h.clans.Clans;
import m.h.clans.checks.Checks;
import m.h.clans.commands.ClanCommand;
import m.h.clans.interactivechat.CommandList;
import m.h.clans.listener.ClanAPI;
import m.h.clans.util.Message;
import m.h.clans.util.Strings;
import m.h.clans.util.Utils;
import m.h.clans.util.claim.Claim;
import m.h.clans.yml.Config;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;

// The clan commands. Ranks: 0 member, 1 moderator (.isPromoted), 2 admin (.isAdmin), 3 owner (.Creator)
public class Clan {

	/**
	 * The shared prefix put before messages here and in the other classes that read Clan.pref.
	 */
	public static String pref = ClanCommand.pref;
	// Pending delayed warps: player name -> task id
	public static HashMap<String, Integer> tasks = new HashMap<>();

	/**
	 * Index 0 to 3 gives the configured member, moderator, admin and owner names; any other value
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static String rankName(int rank) {
		return new String[] { Strings.getClanMember(), Strings.getClanModerator(), Strings.getClanAdmin(), Strings.getClanOwner() }[rank];
	}

	private static int rank(Player p) {
		UUID u = p.getUniqueId();
		// The checks run from the top down, so an owner who is also listed in isAdmin still counts
		// as 3; hasRank and lower compare these numbers.
		return Checks.isOwner(p, u) ? 3 : Checks.isAdmin(p, u) ? 2 : Checks.isPromoted(p, u) ? 1 : 0;
	}

	// True when the player is in a clan with at least that rank, else he is told why not
	public static boolean hasRank(Player p, int rank) {
		if (!ClanAPI.isInClan(p)) {
			Utils.notInClan(p);
			return false;
		}
		// Example: a moderator (1) running promote needs rank 2, so 1 < 2 fails and he is told he
		// needs the admin name.
		if (rank(p) < rank) {
			Utils.msg(p, pref + "&cYou need to be a clan " + rankName(rank) + " to do that.");
			return false;
		}
		return true;
	}

	// The online member of the player's clan with that name and a lower rank, else null after telling him
	private static Player lower(Player p, String name) {
		// getPlayerExact only finds online players by their exact name, so offline members can't
		// be kicked, promoted or demoted through here.
		Player t = Bukkit.getPlayerExact(name);
		if (t == null || !ClanAPI.sameClan(p, t)) {
			Utils.msg(p, pref + "&c" + name + " is not an online member of your clan.");
			return null;
		}
		// Equal ranks are refused too, so two admins can't act on each other and nobody can name
		// himself.
		if (rank(t) >= rank(p)) {
			Utils.msg(p, pref + "&cYou can't do that to " + name + ".");
			return null;
		}
		return t;
	}

	/**
	 * The value is removed once before it is added, so adding a name that is already there once
	 * leaves one entry; with add false the method only removes. The edited list is set back under
	 * the path, but nothing is saved here, so callers must save.
	 */
	private static void list(FileConfiguration c, String path, String value, boolean add) {
		List<String> l = c.getStringList(path);
		l.remove(value);
		if (add) {
			l.add(value);
		}
		c.set(path, l);
	}

	/**
	 * Opens Data.yml, sets <uuid>.<key> and saves at once; a null value deletes the key.
	 */
	private static void setData(Player p, String key, Object value) {
		Config data = new Config("Data");
		data.getConfig().set(p.getUniqueId().toString() + "." + key, value);
		data.saveConfig();
	}

	// Sets a value of the player's clan when he has the rank, and tells the clan
	private static void setClan(Player p, int rank, String key, Object value, String done) {
		if (hasRank(p, rank)) {
			Config c = new Config("Clans");
			c.getConfig().set(Strings.getClanName(p) + "." + key, value);
			c.saveConfig();
			Utils.msgClan(p, p.getUniqueId(), done);
		}
	}

	/**
	 * The player is dropped from both rank lists and put back only into the one that matches the
	 * new rank, so rank 0 leaves him in neither. Rank 3 also rewrites Creator but leaves the old
	 * owner as he was; passowner demotes him afterwards.
	 */
	private static void setRank(Player t, int rank) {
		Config c = new Config("Clans");
		String clan = Strings.getClanName(t);
		list(c.getConfig(), clan + ".isPromoted", t.getName(), rank == 1);
		list(c.getConfig(), clan + ".isAdmin", t.getName(), rank == 2);
		if (rank == 3) {
			c.getConfig().set(clan + ".Creator", t.getName());
		}
		c.saveConfig();
		Utils.msgClan(t, t.getUniqueId(), t.getName() + " is now a clan " + rankName(rank) + ".");
	}

	/**
	 * Takes the name off members and both rank lists, then clears the player's Data.yml Clan
	 * entry. It never touches Creator; leave makes owners pass ownership on first, and lower
	 * refuses to target an owner.
	 */
	private static void removeMember(Player t) {
		Config c = new Config("Clans");
		String clan = Strings.getClanName(t);
		for (String key : new String[] { ".members", ".isAdmin", ".isPromoted" }) {
			list(c.getConfig(), clan + key, t.getName(), false);
		}
		c.saveConfig();
		setData(t, "Clan", null);
	}

	private static void oops(Player p, String usage) {
		Utils.msg(p, pref + "~Oops! You forgot something: &7" + usage);
	}

	public static void create(Player p, UUID id, String name) {
		if (ClanAPI.isInClan(p)) {
			Utils.msg(p, pref + "&cYou are already in a clan.");
		} else if (Checks.doesClanExist(name)) {
			Utils.msg(p, pref + "&cThe clan " + name + " already exists.");
		} else {
			Config c = new Config("Clans");
			c.getConfig().set(name + ".Creator", p.getName());
			list(c.getConfig(), name + ".members", p.getName(), true);
			// A new clan starts with friendlyFire 0 and a fixed description, which show prints
			// until an admin changes it.
			c.getConfig().set(name + ".friendlyFire", 0);
			c.getConfig().set(name + ".description", "A new clan");
			c.saveConfig();
			setData(p, "Clan", name);
			Utils.msg(p, pref + "&aYou created the clan &6" + name + "&a.");
		}
	}

	public static void noClanName(Player p) {
		oops(p, "/clan create [clanname]");
	}

	// The owner leaves last; the last member leaving removes the clan, its land and its alliances
	public static void leave(Player p, UUID id) {
		// Rank 0 is the lowest rank, so this only checks that the player is in a clan.
		if (!hasRank(p, 0)) {
			return;
		}
		String clan = Strings.getClanName(p);
		Config c = new Config("Clans");
		// The count includes the leaver, so a clan of one is removed; an empty list is treated the
		// same way.
		boolean last = c.getConfig().getStringList(clan + ".members").size() <= 1;
		// Example: the owner of a three-member clan is stopped here, while the owner of a
		// one-member clan falls through and removes the clan.
		if (!last && Checks.isOwner(p, id)) {
			Utils.msg(p, pref + "&cPass ownership of your clan on first: &7/clan passowner [playername]");
			return;
		}
		if (!last) {
			removeMember(p);
			Utils.msgOtherClan(clan, p.getName() + " left the clan.");
		} else {
			// Runs while the player still belongs to the clan. unclaimAll makes its own rank-3
			// check, so Claims.yml is only cleared here when the last member is the owner.
			Claim.unclaimAll(p);
			// Setting the clan's section to null deletes it. The loop then takes its name off
			// every other clan's allies list, and one save writes both changes.
			c.getConfig().set(clan, null);
			for (String other : c.getConfig().getKeys(false)) {
				List<String> allies = c.getConfig().getStringList(other + ".allies");
				if (allies.remove(clan)) {
					c.getConfig().set(other + ".allies", allies);
				}
			}
			c.saveConfig();
			setData(p, "Clan", null);
		}
		Utils.msg(p, pref + "You left the clan &6" + clan + (last ? "&f, which is no more." : "&f."));
	}

	public static void passowner(Player p, UUID id, String name) {
		// When hasRank fails, the ternary skips lower, so the player sees only one refusal.
		Player t = hasRank(p, 3) ? lower(p, name) : null;
		if (t != null) {
			// The new owner goes first, then the old one. setRank(t, 3) rewrites Creator, so after
			// both calls the old owner counts as rank 2 through the isAdmin list.
			setRank(t, 3);
			setRank(p, 2);
		}
	}

	public static void noPassOwner(Player p, UUID id) {
		oops(p, "/clan passowner [playername]");
	}

	public static void info(Player p, UUID id) {
		if (hasRank(p, 0)) {
			show(p, Strings.getClanName(p));
		}
	}

	public static void infoOther(Player p, UUID id, String clan) {
		if (Checks.doesClanExist(clan)) {
			show(p, clan);
		} else {
			Utils.msg(p, pref + "&cThere is no clan called " + clan + ".");
		}
	}

	/**
	 * Reads Clans.yml afresh. HQ, Rally and the online list are shown only to members of the clan
	 * being shown; when set, HQ and Rally appear as clickable lines built by CommandList.
	 */
	private static void show(Player p, String clan) {
		FileConfiguration clans = new Config("Clans").getConfig();
		Utils.msg(p, "&7&m-----------------------------------------------------");
		Utils.msg(p, pref + "&6&l" + clan);
		Utils.msg(p, "&3Tag: &f" + clans.getString(clan + ".Tag", "none"));
		Utils.msg(p, "&3Description: &f" + clans.getString(clan + ".description", "none"));
		Utils.msg(p, "&3" + Strings.getClanOwner() + ": &f" + clans.getString(clan + ".Creator"));
		Utils.msg(p, "&3Members: &f" + String.join(", ", clans.getStringList(clan + ".members")));
		Utils.msg(p, "&3Allies: &f" + String.join(", ", clans.getStringList(clan + ".allies")));
		if (clan.equals(Strings.getClanName(p))) {
			if (clans.contains(clan + ".HQ")) {
				CommandList.tptoHQ(p, "/clan hq");
			} else {
				Utils.msg(p, "&aHQ: &7not set");
			}
			if (clans.contains(clan + ".Rally")) {
				CommandList.tptoRally(p, "/clan rally");
			} else {
				Utils.msg(p, "&aRally: &7not set");
			}
			CommandList.sendOnline(p, p.getUniqueId().toString());
		}
		Utils.msg(p, "&7&m-----------------------------------------------------");
	}

	public static void roster(Player p, UUID id) {
		listClans(p, "All clans:", Integer.MAX_VALUE);
	}

	public static void top(Player p) {
		// getInt gives 0 for a missing key, and then the loop in listClans lists no clan.
		int size = Clans.getInstance().getConfig().getInt("Clans.Top-Clan-List-Size");
		listClans(p, "The top " + size + " clans:", size);
	}

	// The clans with the most members first
	private static void listClans(Player p, String title, int size) {
		FileConfiguration clans = new Config("Clans").getConfig();
		List<String> names = new ArrayList<>(clans.getKeys(false));
		// Negating the member count sorts largest first, and List.sort is stable, so equal counts
		// keep their Clans.yml key order. Example: counts 2, 5, 5 list as 5, 5, 2.
		names.sort(Comparator.comparingInt((String clan) -> -clans.getStringList(clan + ".members").size()));
		Utils.msg(p, pref + title);
		for (int i = 0; i < names.size() && i < size; i++) {
			// Each row is clickable and carries the command c i with that clan's name.
			Message.textRunnable(p, "&3" + (i + 1) + ". ", "&6" + names.get(i), pref + "&b&oClick me to show clan info.",
					" &7(" + clans.getStringList(names.get(i) + ".members").size() + " members)", "c i " + names.get(i));
		}
	}

	public static void plugin(Player p) {
		PluginDescriptionFile d = Clans.getInstance().getDescription();
		Utils.msg(p, pref + "&f" + d.getName() + " &7v" + d.getVersion() + " &fby &b" + String.join(", ", d.getAuthors()));
		Utils.msg(p, "&7" + d.getDescription());
	}

	public static void invite(Player p, UUID id, String name) {
		// Rank 1 is enough, so moderators can invite.
		if (!hasRank(p, 1)) {
			return;
		}
		Player t = Bukkit.getPlayerExact(name);
		String clan = Strings.getClanName(p);
		if (t == null) {
			Utils.msg(p, pref + "&c" + name + " is not online.");
		} else if (ClanAPI.isInClan(t)) {
			Utils.msg(p, pref + "&c" + name + " is already in a clan.");
		} else {
			Config c = new Config("Clans");
			// Invites are stored by player name; because list removes before it adds, a repeated
			// invite still leaves one entry.
			list(c.getConfig(), clan + ".invites", t.getName(), true);
			c.saveConfig();
			Utils.msgClan(p, id, p.getName() + " invited " + t.getName() + " to the clan.");
			Message.textRunnable(t, pref + "You are invited to the clan ", "&6" + clan, pref + "&b&oClick me to accept.", "c accept " + clan);
		}
	}

	public static void noInvite(Player p, UUID id) {
		oops(p, "/clan invite [playername]");
	}

	public static void deinvite(Player p, UUID id, String name) {
		if (!hasRank(p, 1)) {
			return;
		}
		Config c = new Config("Clans");
		String clan = Strings.getClanName(p);
		// The name must match a stored name exactly, including case.
		if (!c.getConfig().getStringList(clan + ".invites").contains(name)) {
			Utils.msg(p, pref + "&c" + name + " has no invite from your clan.");
			return;
		}
		list(c.getConfig(), clan + ".invites", name, false);
		c.saveConfig();
		Utils.msgClan(p, id, p.getName() + " took back the invite of " + name + ".");
	}

	public static void noDeinvite(Player p, UUID id) {
		oops(p, "/clan deinvite [playername]");
	}

	public static void accept(Player p, UUID id, String clan) {
		Config c = new Config("Clans");
		if (ClanAPI.isInClan(p)) {
			Utils.msg(p, pref + "&cYou are already in a clan.");
		} else if (!c.getConfig().getStringList(clan + ".invites").contains(p.getName())) {
			Utils.msg(p, pref + "&cYou have no invite from a clan called " + clan + ".");
		} else {
			list(c.getConfig(), clan + ".invites", p.getName(), false);
			// The invite is used up when the player joins.
			list(c.getConfig(), clan + ".members", p.getName(), true);
			c.saveConfig();
			setData(p, "Clan", clan);
			Utils.msgClan(p, id, p.getName() + " joined the clan.");
		}
	}

	public static void noAccept(Player p) {
		oops(p, "/clan accept [clanname]");
	}

	public static void kick(Player p, UUID id, String name) {
		// The clan is told before removeMember clears the kicked player's Data.yml entry, so he
		// still gets the message; afterwards he would no longer count as a member.
		Player t = hasRank(p, 1) ? lower(p, name) : null;
		if (t != null) {
			Utils.msgClan(p, id, t.getName() + " was kicked from the clan by " + p.getName() + ".");
			removeMember(t);
		}
	}

	public static void noKick(Player p, UUID id) {
		oops(p, "/clan kick [playername]");
	}

	public static void promote(Player p, UUID id, String name) {
		Player t = hasRank(p, 2) ? lower(p, name) : null;
		// promote only lifts members (rank 0) to moderator; lifting a player to admin goes through
		// promoteAdmin, which needs the owner.
		if (t != null && rank(t) > 0) {
			Utils.msg(p, pref + "&c" + name + " is a clan " + rankName(rank(t)) + " already.");
		} else if (t != null) {
			setRank(t, 1);
		}
	}

	public static void noPromotion(Player p, UUID id) {
		oops(p, "/clan promote [playername] [" + Strings.getClanAdmin().toLowerCase() + "]");
	}

	public static void promoteAdmin(Player p, UUID id, String name) {
		// Owner only; lower lets this lift a member or a moderator straight to admin.
		Player t = hasRank(p, 3) ? lower(p, name) : null;
		if (t != null) {
			setRank(t, 2);
		}
	}

	// One rank down
	public static void demote(Player p, UUID id, String name) {
		// Example: an admin demoting a moderator sets rank 0, which takes him off isPromoted.
		// Since lower refuses equal ranks, only the owner can demote an admin.
		Player t = hasRank(p, 2) ? lower(p, name) : null;
		if (t != null && rank(t) == 0) {
			Utils.msg(p, pref + "&c" + name + " can't go lower than " + rankName(0) + ".");
		} else if (t != null) {
			setRank(t, rank(t) - 1);
		}
	}

	public static void noDemote(Player p, UUID id) {
		oops(p, "/clan demote [playername]");
	}

	public static void changeTag(Player p, UUID id, String tag) {
		// Stored under the clan's Tag key, which show and the %clans_tag% placeholder read.
		setClan(p, 2, "Tag", tag, "The clan's tag is now &7#" + tag);
	}

	public static void resetTag(Player p, UUID id) {
		setClan(p, 2, "Tag", null, "The clan's tag is reset.");
	}

	public static void noChangeTag(Player p, UUID id) {
		oops(p, "/clan tag [tag] &for &7/clan tag reset");
	}

	/**
	 * The nickname is kept per player in Data.yml, so any member may set his own.
	 */
	public static void changeNickname(Player p, String nick) {
		if (hasRank(p, 0)) {
			setData(p, "Clan-Nickname", nick);
			Utils.msg(p, pref + "Your clan nickname is now &3" + nick);
		}
	}

	public static void resetNickname(Player p, UUID id) {
		if (hasRank(p, 0)) {
			setData(p, "Clan-Nickname", null);
			Utils.msg(p, pref + "Your clan nickname is reset.");
		}
	}

	public static void description(Player p, UUID id, String desc) {
		setClan(p, 2, "description", desc, "The clan's description is now: &7" + desc);
	}

	public static void noDescription(Player p, UUID id) {
		oops(p, "/clan description [description]");
	}

	// A request, or the answer to the other clan's request: then both are allies
	public static void allyRequest(Player p, String other) {
		// A request is written to the asked clan's allyRequests list. If this clan already holds a
		// request from the other, the call accepts it instead and writes allies on both sides.
		if (!hasRank(p, 2)) {
			return;
		}
		String clan = Strings.getClanName(p);
		Config c = new Config("Clans");
		FileConfiguration clans = c.getConfig();
		if (!Checks.doesClanExist(other) || other.equals(clan)) {
			Utils.msg(p, pref + "&cThere is no other clan called " + other + ".");
		} else if (Checks.isAlly(p, other)) {
			Utils.msg(p, pref + "&cYour clan is allied with " + other + " already.");
		} else if (clans.getStringList(clan + ".allyRequests").contains(other)) {
			list(clans, clan + ".allyRequests", other, false);
			list(clans, clan + ".allies", other, true);
			list(clans, other + ".allies", clan, true);
			c.saveConfig();
			Utils.msgClan(p, p.getUniqueId(), "Your clan is now allied with " + other + ".");
			Utils.msgOtherClan(other, "Your clan is now allied with " + clan + ".");
		} else {
			// Example: clan A asks B, so B.allyRequests gets A; when B then runs /clan ally A, the
			// branch above makes each clan the other's ally.
			list(clans, other + ".allyRequests", clan, true);
			c.saveConfig();
			Utils.msgClan(p, p.getUniqueId(), "Your clan asked " + other + " for an alliance.");
			Utils.msgOtherClan(other, clan + " asks for an alliance: &7/clan ally " + clan);
		}
	}

	public static void noAlly(Player p) {
		oops(p, "/clan ally [clanname]");
	}

	// Ends an alliance, or turns down the other clan's request
	public static void removeAlly(Player p, String other) {
		if (!hasRank(p, 2)) {
			return;
		}
		String clan = Strings.getClanName(p);
		Config c = new Config("Clans");
		FileConfiguration clans = c.getConfig();
		// One save removes the alliance on both sides. A request this clan sent sits on the other
		// clan's list, so it is not found here.
		if (clans.getStringList(clan + ".allies").contains(other)) {
			list(clans, clan + ".allies", other, false);
			list(clans, other + ".allies", clan, false);
			c.saveConfig();
			Utils.msgClan(p, p.getUniqueId(), "Your clan is no longer allied with " + other + ".");
			Utils.msgOtherClan(other, "Your clan is no longer allied with " + clan + ".");
		} else if (clans.getStringList(clan + ".allyRequests").contains(other)) {
			list(clans, clan + ".allyRequests", other, false);
			c.saveConfig();
			Utils.msgClan(p, p.getUniqueId(), "Your clan turned down the alliance with " + other + ".");
		} else {
			Utils.msg(p, pref + "&cYour clan has no alliance with " + other + ".");
		}
	}

	public static void noRemoveAlly(Player p) {
		oops(p, "/clan enemy [clanname]");
	}

	// GLOBAL -> CLAN -> ALLY -> GLOBAL
	public static void chat(Player p, UUID id) {
		if (hasRank(p, 0)) {
			String chat = new Config("Data").getConfig().getString(id.toString() + ".Chat", "GLOBAL");
			// Any stored value other than GLOBAL or CLAN, including ALLY, goes back to GLOBAL.
			String next = chat.equals("GLOBAL") ? "CLAN" : chat.equals("CLAN") ? "ALLY" : "GLOBAL";
			setData(p, "Chat", next);
			Utils.msg(p, pref + "You now talk in &b" + next + " &fchat.");
		}
	}

	public static void sethq(Player p, UUID id) {
		setWarp(p, "HQ");
	}

	public static void hq(Player p, UUID id) {
		warp(p, "HQ");
	}

	public static void setrally(Player p, UUID id) {
		setWarp(p, "Rally");
	}

	public static void rally(Player p, UUID id) {
		warp(p, "Rally");
	}

	private static void setWarp(Player p, String warp) {
		Location l = p.getLocation();
		// Stored as the text world,x,y,z, the same format warp splits apart; yaw and pitch are not
		// kept.
		setClan(p, 2, warp, l.getWorld().getName() + "," + l.getX() + "," + l.getY() + "," + l.getZ(), "The clan's " + warp + " is set.");
	}

	// At once while no one outside the clan is near (ClanCommand.cWarp), else after 5 seconds
	private static void warp(final Player p, final String warp) {
		if (!hasRank(p, 0)) {
			return;
		}
		// A null result means this warp was never set.
		String at = new Config("Clans").getConfig().getString(Strings.getClanName(p) + "." + warp);
		if (at == null) {
			Utils.msg(p, pref + "&cYour clan has no " + warp + " set.");
			return;
		}
		// Entries are keyed by player name, so a second warp is refused until the delayed one has
		// run.
		if (tasks.containsKey(p.getName())) {
			Utils.msg(p, pref + "&cYou are warping already.");
			return;
		}
		String[] w = at.split(",");
		final Location l = new Location(Bukkit.getWorld(w[0]), Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
		if (ClanCommand.cWarp(p)) {
			p.teleport(l);
			Utils.msg(p, pref + "Warped to your clan's " + warp + ".");
			return;
		}
		Utils.msg(p, pref + "&cSomeone outside your clan is near: warping in 5 seconds.");
		// 100 ticks is 5 seconds at the normal 20 ticks per second. The task removes its own entry
		// first so the player can warp again, and it uses the Location built now instead of
		// reading the warp again.
		tasks.put(p.getName(), Bukkit.getScheduler().scheduleSyncDelayedTask(Clans.getInstance(), new Runnable() {
			@Override
			public void run() {
				tasks.remove(p.getName());
				p.teleport(l);
				Utils.msg(p, pref + "Warped to your clan's " + warp + ".");
			}
		}, 100L));
	}

	public static void giveWolfBone(Player p) {
		p.getInventory().addItem(new ItemStack(Material.BONE));
		Utils.msg(p, pref + "Here is a bone to tame wolves with.");
	}
}
