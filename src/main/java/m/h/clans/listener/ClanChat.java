/*
 * Rewrites or reroutes each chat message according to a per-player mode stored in the Data file.
 * GLOBAL keeps the public message, optionally prefixed with clan tag and rank. ALLY and CLAN send
 * a clickable line to matching online players and cancel the public message. Both the Data and
 * Clans files are opened through new Config objects on every chat event. A clanless player found
 * in ALLY or CLAN mode is switched back to GLOBAL and saved, and that message goes out unchanged.
 */
package m.h.clans.listener;

import java.util.UUID;

import m.h.clans.Clans;
import m.h.clans.checks.Checks;
import m.h.clans.controller.Clan;
import m.h.clans.util.Message;
import m.h.clans.util.Strings;
import m.h.clans.yml.Config;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ClanChat implements Listener {

	/**
	 * The plugin argument is not kept; the handler reaches the plugin through Clans.getInstance()
	 * instead.
	 */
	public ClanChat(Clans plugin) {
		
	}

	/**
	 * HIGHEST priority makes this run after lower-priority listeners, so its format and cancel
	 * decisions override theirs.
	 */
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		UUID uuid = p.getUniqueId();
		Config dataConfig = new Config("Data");
		FileConfiguration data = dataConfig.getConfig();
		Config clansConfig = new Config("Clans");
		FileConfiguration clansFile = clansConfig.getConfig();
		// Player data is keyed by the UUID string, so these read "<uuid>.Clan" and "<uuid>.Chat".
		final String team = data.getString(uuid.toString() + ".Clan");
		final String chat = data.getString(uuid.toString() + ".Chat");
		// The chat format is applied as a String.format pattern, so a literal percent must be
		// doubled, e.g. "50% off" becomes "50%% off".
		String msg = e.getMessage().replaceAll("%", "%%");
		// When set, the clan's tag replaces the clan name in the prefix built below.
		final String newtag = clansFile.getString(team + ".Tag");
		e.setMessage(msg);
		
		// A clanless player in GLOBAL mode keeps the server's format as it is.
		if (team == null && chat.equals("GLOBAL")) {
			String defaultFormat = e.getFormat();
			e.setFormat(defaultFormat);
			return;
		}
		
		else if (team != null && chat.equals("GLOBAL")) {
			// Example: a Chat-Prefix of "&8[%clan%] %rank%" with clan "Wolves" gives the colored
			// text "[Wolves] %rank%", whose rank placeholder is filled below.
			String cpref = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replaceAll("%clan%", team));
			String defaultFormat = e.getFormat();
			
			// A prefix is added only when Allow-Global-Prefix is true; Switch-Rank-Preference then
			// selects whether %rank% or %wordless% is filled.
			if (Clans.getInstance().getConfig().getBoolean("Clans.Allow-Global-Prefix")) {
				// Every rank branch builds the same result. With a tag, %clan% becomes "&7#" plus
				// the tag, e.g. "[§7#WLF] <rank> " followed by the default format. Without a tag,
				// the clan-name prefix is used.
				if (Clans.getInstance().getConfig().getString("Clans.Switch-Rank-Preference").equals("%rank%")) {
					if (Checks.isOwner(p, uuid)) {
						if (newtag != null) {
							String cpref2 = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replaceAll("%clan%", "&7#"+newtag));
							e.setFormat(cpref2.replaceAll("%rank%", Strings.getClanRank(p)) + " " + defaultFormat);
							return;
						}
						else {
							e.setFormat(cpref.replaceAll("%rank%", Strings.getClanRank(p)) + " " + defaultFormat);
							return;
						}
					}
					
					else if (Checks.isPromoted(p, uuid)) {
						if (newtag != null) {
							String cpref2 = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replaceAll("%clan%", "&7#"+newtag));
							e.setFormat(cpref2.replaceAll("%rank%", Strings.getClanRank(p)) + " " + defaultFormat);
							return;
						}
						else {
							e.setFormat(cpref.replaceAll("%rank%", Strings.getClanRank(p)) + " " + defaultFormat);
							return;
						}
					}
					
					else if (Checks.isAdmin(p, uuid)) {
						if (newtag != null) {
							String cpref2 = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replaceAll("%clan%", "&7#"+newtag));
							e.setFormat(cpref2.replaceAll("%rank%", Strings.getClanRank(p)) + " " + defaultFormat);
							return;
						}
						else {
							e.setFormat(cpref.replaceAll("%rank%", Strings.getClanRank(p)) + " " + defaultFormat);
							return;
						}
					}
					
					else if (!Checks.isOwner(p, uuid) || !Checks.isAdmin(p, uuid) || !Checks.isPromoted(p, uuid) && Checks.isMember(p, p, uuid)) {
						if (newtag != null) {
							String cpref2 = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replaceAll("%clan%", "&7#"+newtag));
							e.setFormat(cpref2.replaceAll("%rank%", Strings.getClanRank(p)) + " " + defaultFormat);
							return;
						}
						else {
							e.setFormat(cpref.replaceAll("%rank%", Strings.getClanRank(p)) + " " + defaultFormat);
							return;
						}
					}
				}
				
				else if (Clans.getInstance().getConfig().getString("Clans.Switch-Rank-Preference").equals("%wordless%")) {
					if (Checks.isOwner(p, uuid)) {
						if (newtag != null) {
							String cpref2 = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replaceAll("%clan%", "&7#"+newtag));
							e.setFormat(cpref2.replaceAll("%wordless%", Strings.getClanRank_Wordless(p)) + " " + defaultFormat);
							return;
						}
						else {
							e.setFormat(cpref.replaceAll("%wordless%", Strings.getClanRank_Wordless(p)) + " " + defaultFormat);
							return;
						}
					}
					
					else if (Checks.isPromoted(p, uuid)) {
						if (newtag != null) {
							String cpref2 = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replaceAll("%clan%", "&7#"+newtag));
							e.setFormat(cpref2.replaceAll("%wordless%", Strings.getClanRank_Wordless(p)) + " " + defaultFormat);
							return;
						}
						else {
							e.setFormat(cpref.replaceAll("%wordless%", Strings.getClanRank_Wordless(p)) + " " + defaultFormat);
							return;
						}
					}
					
					else if (Checks.isAdmin(p, uuid)) {
						if (newtag != null) {
							String cpref2 = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replaceAll("%clan%", "&7#"+newtag));
							e.setFormat(cpref2.replaceAll("%wordless%", Strings.getClanRank_Wordless(p)) + " " + defaultFormat);
							return;
						}
						else {
							e.setFormat(cpref.replaceAll("%wordless%", Strings.getClanRank_Wordless(p)) + " " + defaultFormat);
							return;
						}
					}
					
					else if (!Checks.isOwner(p, uuid) || !Checks.isAdmin(p, uuid) || !Checks.isPromoted(p, uuid) && Checks.isMember(p, p, uuid)) {
						if (newtag != null) {
							String cpref2 = Strings.colorize(Clans.getInstance().getConfig().getString("Clans.Chat-Prefix").replaceAll("%clan%", "&7#"+newtag));
							e.setFormat(cpref2.replaceAll("%wordless%", Strings.getClanRank_Wordless(p)) + " " + defaultFormat);
							return;
						}
						else {
							e.setFormat(cpref.replaceAll("%wordless%", Strings.getClanRank_Wordless(p)) + " " + defaultFormat);
							return;
						}
					}
				}
			}
			else {
				// With global prefixes disabled, the format is set to itself and so stays
				// unchanged.
				e.setFormat(e.getFormat());
			}
			return;
		}
		
		else if (team == null && chat.equals("ALLY")) {
			// The mode is reset and saved, and the event is not cancelled, so this message is sent
			// to public chat.
			data.set(uuid.toString() + ".Chat", "GLOBAL");
			dataConfig.saveConfig();
			return;
		}
		
		else if (team != null && chat.equals("ALLY")) {
			// The clan nickname falls back to the player's own name when none is stored.
			final String nick = data.getString(p.getUniqueId().toString() + ".Clan-Nickname", p.getName());
			
			// Each online player whose clan passes Checks.isAlly for the sender gets a line with
			// clan, nickname and rank. Hovering explains the clicks, which run "c info <clan>" and
			// "c rank". The message's color codes are translated only for senders holding
			// clans.chat.color.
			for (final Player all : Bukkit.getOnlinePlayers()) {
				final String teamall = data.getString(all.getUniqueId().toString() + ".Clan");
				try {
					if (Checks.isAlly(p, teamall) && p.hasPermission("clans.chat.color")) {
						Message.textRunnable(all, "&a[", Strings.colorize(team), "&a] &2" + nick + " &7[", "&a"+Strings.getClanRank_Wordless(p), "&7]: &b&o"+Strings.colorize(msg), Clan.pref+"Click me to show clan info.", Clan.pref+"Click me to show your rank.", "c info "+team, "c rank");
					}
					if (Checks.isAlly(p, teamall) && !p.hasPermission("clans.chat.color")) {
						Message.textRunnable(all, "&a[", Strings.colorize(team), "&a] &2" + nick + " &7[", "&a"+Strings.getClanRank_Wordless(p), "&7]: &b&o"+msg, Clan.pref+"Click me to show clan info.", Clan.pref+"Click me to show your rank.", "c info "+team, "c rank");
					}
				} 
				catch (NullPointerException ex) {
					Clans.getInstance().getLogger().info(String.format("Player(s) without clan found.", Clans.getInstance().getDescription().getName()));
				} 
				e.setCancelled(true);
			}
			// Cancelling here as well covers the case where nobody is online to loop over, so the
			// message never reaches public chat.
			e.setCancelled(true);
			return;
		}
		
		else if (team != null && chat.equals("CLAN")) {
			final String nick = data.getString(p.getUniqueId().toString() + ".Clan-Nickname", p.getName());
			
			// Recipients are chosen by ClanAPI.sameClan, and the info click runs "c info" without
			// a clan name.
			for (final Player all : Bukkit.getOnlinePlayers()) {
				try {
					if (ClanAPI.sameClan(p, all) && p.hasPermission("clans.chat.color")) {
						Message.textRunnable(all, "&7[", Strings.colorize(team), "&7] &3" + nick + " &7[", "&b"+Strings.getClanRank_Wordless(p), "&7]: &f&o"+Strings.colorize(msg), Clan.pref+"Click me to show clan info.", Clan.pref+"Click me to show your rank.", "c info", "c rank");
					}
					if (ClanAPI.sameClan(p, all) && !p.hasPermission("clans.chat.color")) {
						Message.textRunnable(all, "&7[", Strings.colorize(team), "&7] &3" + nick + " &7[", "&b"+Strings.getClanRank_Wordless(p), "&7]: &f&o"+msg, Clan.pref+"Click me to show clan info.", Clan.pref+"Click me to show your rank.", "c info", "c rank");
					}
				} 
				catch (NullPointerException ex) {
					Clans.getInstance().getLogger().info(String.format("Player(s) without clan found.", Clans.getInstance().getDescription().getName()));
				}
				e.setCancelled(true);
			}
			e.setCancelled(true);
			return;
		}
		
		else if (team == null && chat.equals("CLAN")) {
			// As in ALLY mode, a clanless player is switched back to GLOBAL, and this message
			// passes through uncancelled.
			data.set(uuid.toString() + ".Chat", "GLOBAL");
			dataConfig.saveConfig();
			return;
		}
	}
}
