/*
 * A PlaceholderAPI expansion registered under the identifier clans, which takes its author and
 * version from the plugin's description. onPlaceholderRequest looks up the player's clan name on
 * every request, answers name and tag from it, and leaves both rank forms to Strings.
 */
package m.h.clans.listener;

import m.h.clans.Clans;
import m.h.clans.util.Strings;
import m.h.clans.yml.Config;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

// %clans_name%, %clans_tag%, %clans_rank%, %clans_rank_wordless%: empty where the player has none
public class ClanPH extends PlaceholderExpansion {

	private Clans plugin;

	public ClanPH(Clans plugin) {
		this.plugin = plugin;
	}

	@Override
	public String getIdentifier() {
		return "clans";
	}

	@Override
	public String getAuthor() {
		return String.join(", ", plugin.getDescription().getAuthors());
	}

	@Override
	public String getVersion() {
		return plugin.getDescription().getVersion();
	}

	@Override
	public String onPlaceholderRequest(Player p, String params) {
		if (p == null) {
			return "";
		}
		String clan = Strings.getClanName(p);
		if (params.equals("name")) {
			return clan == null ? "" : clan;
		}
		if (params.equals("tag")) {
			return clan == null ? "" : new Config("Clans").getConfig().getString(clan + ".Tag", "");
		}
		if (params.equals("rank")) {
			return Strings.getClanRank(p);
		}
		if (params.equals("rank_wordless")) {
			return Strings.getClanRank_Wordless(p);
		}
		// PlaceholderAPI treats a null result as an unknown placeholder and leaves its text as it
		// was.
		return null;
	}
}
