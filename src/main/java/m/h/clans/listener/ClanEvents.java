/*
 * Applies four server-wide clan rules as Bukkit event handlers. On join, a player with no stored
 * chat mode gets GLOBAL in Data.yml. A player hit by a clanmate has the damage cancelled unless
 * Checks.friendlyFire allows it. A dying monster drops nothing when the config forbids loot. A
 * clan member closing the vault view has its contents stored in Utils.menus under their clan name.
 */
package m.h.clans.listener;

import java.util.HashMap;

import m.h.clans.Clans;
import m.h.clans.checks.Checks;
import m.h.clans.util.Strings;
import m.h.clans.util.Utils;
import m.h.clans.yml.Config;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class ClanEvents implements Listener {

	// Player -> the clan whose land he stands in (ClaimCheck, RaidCheck)
	public static HashMap<Player, String> isInside = new HashMap<>();

	public ClanEvents(Clans plugin) {

	}

	@EventHandler
	public void firstJoin(PlayerJoinEvent e) {
		Config dataConfig = new Config("Data");
		String chat = e.getPlayer().getUniqueId().toString() + ".Chat";
		// Only a missing key is filled, so a mode chosen with /clan chat survives later joins.
		if (!dataConfig.getConfig().contains(chat)) {
			dataConfig.getConfig().set(chat, "GLOBAL");
			dataConfig.saveConfig();
		}
	}

	@EventHandler
	public void friendlyFire(EntityDamageByEntityEvent e) {
		if (e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			// Checks.friendlyFire is given the victim, not the damager, so the victim's side
			// decides whether clanmates can hurt them.
			if (ClanAPI.sameClan((Player) e.getDamager(), p) && !Checks.friendlyFire(p)) {
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void monsterLoot(EntityDeathEvent e) {
		if (e.getEntity() instanceof Monster && !Clans.getInstance().getConfig().getBoolean("Clans.Allow-Monster-Loot")) {
			// Clearing the event's drop list in place is what empties the loot; cancelling the
			// event would not.
			e.getDrops().clear();
		}
	}

	// A closed clan vault's contents become its clan's entry in Utils.menus
	@EventHandler
	public void vaultClose(InventoryCloseEvent e) {
		HumanEntity p = e.getPlayer();
		// The title must equal the colourised vault title exactly, colour codes included, and the
		// closer must pass Checks.isMember.
		if (e.getView().getTitle().equals(Strings.colorize("&b&lCLAN VAULT")) && Checks.isMember(p, p, p.getUniqueId())) {
			// The key is the closer's <uuid>.Clan from Data.yml. Each close replaces the clan's
			// whole array, so the last member to close decides the vault's contents.
			Utils.menus.put(new Config("Data").getConfig().getString(p.getUniqueId().toString() + ".Clan"), e.getInventory().getContents());
		}
	}
}
