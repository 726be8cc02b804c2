package m.h.clans;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import host.ConsoleHost;
import m.h.clans.shield.Activate;
import m.h.clans.util.Utils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

// Runs Clans in the console host, as the README's start does, on a fresh data folder
abstract class HostTest {

	@TempDir
	File dir;
	ConsoleHost host;

	// (Re)starts the server with these outside plugins; what a server restart clears is cleared
	void start(String... outside) throws Exception {
		// Stopping first lets a second start in one test act as a restart on the same folder.
		stop();
		// These statics outlive a host in one JVM, so they are cleared as a real restart would
		// clear them.
		Utils.menus.clear();
		Clans.boom.clear();
		Clans.inBuffer.clear();
		Activate.raidShield = false;
		host = new ConsoleHost(dir, outside);
	}

	// What the lines printed, without colour codes
	String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			out.append(ChatColor.stripColor(host.line(line)));
		}
		// Any "error: " in the output fails the test at once.
		assertFalse(out.toString().contains("error: "), out.toString());
		return out.toString();
	}

	FileConfiguration yml(String name) {
		// Read from disk each time, so only what the plugin has saved is seen.
		return YamlConfiguration.loadConfiguration(new File(dir, name + ".yml"));
	}

	void config(String yml) throws IOException {
		Files.writeString(new File(dir, "config.yml").toPath(), yml);
	}

	String id(String player) {
		return host.player(player).getUniqueId().toString();
	}

	@AfterEach
	void stop() {
		if (host != null) {
			host.close();
		}
		host = null;
	}
}
