// Stand-in for Bukkit's OfflinePlayer: who a player is.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	String getName();
	UUID getUniqueId();
}
