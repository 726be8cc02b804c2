// Stand-in for Bukkit's Material: a few item types.
package org.bukkit;

public enum Material {
	STONE, DIAMOND, GOLD_INGOT, BONE, ROTTEN_FLESH, DIAMOND_HOE
}
