// Stand-in for hEssentials' own land claims (no registry serves hEssentials): the chunks in `claims`
// ("world,chunkX,chunkZ") are claimed; the console host starts with none.
package org.spigotmc.hessentials.commands.claim;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;

public class ClaimUtil {
	public static final Set<String> claims = new HashSet<>();

	public static boolean isInClaim(Location l) {
		return claims.contains(l.getWorld().getName() + "," + (l.getBlockX() >> 4) + "," + (l.getBlockZ() >> 4));
	}
}
