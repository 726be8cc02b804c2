// Stand-in for PlaceholderAPI: replaces each %identifier_params% in a text through the registered expansion;
// one that answers null is left as it is.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class PlaceholderAPI {
	public static final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

	public static String setPlaceholders(Player player, String text) {
		Matcher m = Pattern.compile("%([^%_]+)_([^%]+)%").matcher(text);
		StringBuilder out = new StringBuilder();
		while (m.find()) {
			PlaceholderExpansion e = expansions.get(m.group(1));
			String value = e == null ? null : e.onPlaceholderRequest(player, m.group(2));
			m.appendReplacement(out, Matcher.quoteReplacement(value == null ? m.group() : value));
		}
		return m.appendTail(out).toString();
	}
}
