// Stand-in for Bukkit's ConfigurationSerializable: an object kept in yml as a map, read back by its
// class's static deserialize(Map).
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
	Map<String, Object> serialize();
}
