/*
 * Wraps one YAML file in the plugin's data folder: the constructor loads it, getConfig hands out
 * the in-memory copy, and saveConfig writes that copy back, logging through Utils when writing
 * fails. A missing file loads as an empty configuration. Each new Config reads the file again, so
 * a change made through one instance is seen only by instances created after it saves.
 */
package m.h.clans.yml;

import java.io.File;
import java.io.IOException;

import m.h.clans.Clans;
import m.h.clans.util.Utils;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

// <name>.yml in the plugin's data folder, read when made
public class Config {

	private File file;
	private FileConfiguration config;

	public Config(String name) {
		file = new File(Clans.getInstance().getDataFolder(), name + ".yml");
		reload();
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		try {
			config.save(file);
		} catch (IOException e) {
			Utils.logConfigError(file.getName());
		}
	}

	public void reload() {
		config = YamlConfiguration.loadConfiguration(file);
	}

	public boolean exists() {
		return file.exists();
	}
}
