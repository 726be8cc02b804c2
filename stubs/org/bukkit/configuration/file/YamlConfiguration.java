// Stand-in for Bukkit's YamlConfiguration: a FileConfiguration read from a yml file or stream.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class YamlConfiguration extends FileConfiguration {

	// An empty configuration where the file is missing
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.exists()) return new YamlConfiguration();
		try (Reader r = new FileReader(file, StandardCharsets.UTF_8)) {
			return loadConfiguration(r);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration c = new YamlConfiguration();
		c.load(reader);
		return c;
	}
}
