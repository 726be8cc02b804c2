/*
 * Sends a player one group of clickable command lines per rank: general holds the commands any
 * player may use, and promoted, admin and owner hold those that need moderator, admin or owner
 * rank in Clan. Each call gives CommandList the command text, which ends in a space where an
 * argument such as a name or clan follows. The caller decides which groups a player sees.
 */
package m.h.clans.interactivechat;

import org.bukkit.entity.Player;

// The rank menus: each rank's commands, as Clan's rank checks allow them
public class CommandMenu {

	public static void general(Player p) {
		CommandList.create(p, "/clan create ");
		CommandList.accept(p, "/clan accept ");
		CommandList.chat(p, "/clan chat");
		CommandList.rank(p, "/clan rank");
		CommandList.info(p, "/clan info");
		CommandList.infoOther(p, "/clan info ");
		CommandList.roster(p, "/clan roster");
		CommandList.top(p, "/clan top");
		CommandList.leave(p, "/clan leave");
		CommandList.nickname(p, "/clan nickname ");
		CommandList.nicknamereset(p, "/clan nickname reset");
		CommandList.hq(p, "/clan hq");
		CommandList.rally(p, "/clan rally");
		CommandList.vault(p, "/clan vault");
		CommandList.plugin(p, "/clan plugin");
		CommandList.clanClass(p, "/clan class");
		CommandList.classInfoHow(p, "/clan profession");
		CommandList.classInfo(p, "/clan profession progress");
		CommandList.wb(p, "/clan wb");
		CommandList.boom(p, "/clan boom");
	}

	public static void promoted(Player p) {
		CommandList.invite(p, "/clan invite ");
		CommandList.deinvite(p, "/clan deinvite ");
		CommandList.kick(p, "/clan kick ");
	}

	public static void admin(Player p) {
		CommandList.promote(p, "/clan promote ");
		CommandList.demote(p, "/clan demote ");
		CommandList.sethq(p, "/clan sethq");
		CommandList.setrally(p, "/clan setrally");
		CommandList.claim(p, "/clan claim");
		CommandList.unclaim(p, "/clan unclaim");
		CommandList.tag(p, "/clan tag ");
		CommandList.desc(p, "/clan description ");
		CommandList.ally(p, "/clan ally ");
		CommandList.remAlly(p, "/clan enemy ");
	}

	public static void owner(Player p) {
		CommandList.passowner(p, "/clan passowner ");
		// Shares /clan promote with the admin group's entry; this line is the owner's way of
		// lifting someone to admin.
		CommandList.promoteAdmin(p, "/clan promote ");
		CommandList.unclaimall(p, "/clan unclaimall");
	}
}
