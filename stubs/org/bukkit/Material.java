// Stand-in for Bukkit's Material: a few item types.
package org.bukkit;

public enum Material {
	DIAMOND, BONE, ROTTEN_FLESH, DIAMOND_HOE
}
