// Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {
	private final YamlConfiguration yml;

	/**
	 * Nothing is checked here; Bukkit rejects a plugin.yml lacking name, main or version with
	 * InvalidDescriptionException.
	 */
	public PluginDescriptionFile(InputStream stream) {
		yml = YamlConfiguration.loadConfiguration(new InputStreamReader(stream, StandardCharsets.UTF_8));
	}

	public String getName() { return yml.getString("name"); }
	public String getMain() { return yml.getString("main"); }
	public String getVersion() { return yml.getString("version"); }
	public String getDescription() { return yml.getString("description"); }

	public List<String> getAuthors() {
		List<String> authors = yml.getStringList("authors");
		if (yml.contains("author")) authors.add(0, yml.getString("author"));
		return authors;
	}

	// Each command's name and its settings (aliases)
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() { return (Map<String, Map<String, Object>>) yml.get("commands"); }
}
