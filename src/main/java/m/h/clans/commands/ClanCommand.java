/*
 * Runs the /clan (alias c) chat command for players and gives tab completion for it. onCommand
 * reads the sender's clan name from the "Data" config under "<uuid>.Clan", where null means no
 * clan. It then branches on the argument count and the first argument. Menu requests print
 * navigation text, and actions go to Clan, Utils, Claim and Iterate helpers. A sender that is not
 * a player can only reach the raid toggle. Completion suggestions come from two lists that are
 * filled on first use and kept on this instance.
 */
package m.h.clans.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import m.h.clans.Clans;
import m.h.clans.checks.Checks;
import m.h.clans.classes.Iterate;
import m.h.clans.controller.Clan;
import m.h.clans.interactivechat.ClassList;
import m.h.clans.interactivechat.CommandList;
import m.h.clans.interactivechat.CommandMenu;
import m.h.clans.listener.ClanAPI;
import m.h.clans.shield.util.ManualSet;
import m.h.clans.util.Message;
import m.h.clans.util.Strings;
import m.h.clans.util.Utils;
import m.h.clans.util.claim.Claim;
import m.h.clans.yml.Config;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class ClanCommand implements CommandExecutor, TabCompleter {

	/**
	 * Held from construction but not read by any method here; the static helpers use
	 * Clans.getInstance() instead.
	 */
	Clans plugin;
	public ClanCommand(Clans plugin){
		this.plugin = plugin;
	}
	/**
	 * Chat prefix holding '&' color codes. It is public and static, so the same prefix is shared
	 * wherever this class is referenced.
	 */
	public static String pref = "&7[&3&lClans&7]: ";
	/**
	 * First-argument suggestions. The list is empty until the first tab completion fills it, and
	 * it is then reused for every later completion on this executor.
	 */
	List <String> arguments = new ArrayList <> ();
	/**
	 * Second-argument suggestions, filled lazily once just like arguments. They are offered
	 * whatever the first argument was.
	 */
	List <String> arguments2 = new ArrayList <> ();
	// Returns false if any nearby player within the warp-delay range is not a member of the player's clan
	public static boolean cWarp(Player p){
		// Both configs are loaded fresh on each call, so the check sees the latest saved
		// membership.
		Config data = new Config("Data");
		FileConfiguration dataFile = data.getConfig();
		Config clans = new Config ("Clans");
		FileConfiguration clansFile = clans.getConfig();
		// The distance is used as the half-size of a box on every axis, not as a sphere radius.
		// With 10, a player 9 blocks away diagonally on all three axes still counts as nearby.
		double range = Clans.getInstance().getConfig().getDouble("Clans.Warp-Delay.Distance-In-Blocks");
		for(Entity ent : p.getNearbyEntities(range, range, range)){
			// Members are matched by player name in the "<clan>.members" list. Entities that are
			// not players are skipped, so with no players in range the method returns true.
			String clan = dataFile.getString(p.getUniqueId().toString()+".Clan");
			if(ent instanceof Player){
				if(clansFile.getStringList(clan+".members").contains(ent.getName())){
				}else{ return false; }
			}
		}return true;
	}
	/**
	 * Sends one clickable line per role category. Each line runs "/clan <role name>", and
	 * onCommand matches that name back to the same Strings getter, so the labels and the commands
	 * stay in step with the configured role names.
	 */
	public static void showCategories(Player p){
		TextComponent emptyspace = new TextComponent(" ");
		p.spigot().sendMessage(emptyspace);
        TextComponent titles = new TextComponent(Strings.colorize("         &7[&f&l&o"+Strings.getClanMember()+"&7]"));
        titles.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,new ComponentBuilder(Strings.colorize("&f&o&nShow's a list of general commands.")).create()));
        titles.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/clan "+Strings.getClanMember()));
        p.spigot().sendMessage(titles);
        TextComponent titles2 = new TextComponent(Strings.colorize("         &7[&b"+Strings.getClanModerator()+"&7]"));
        titles2.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,new ComponentBuilder(Strings.colorize("&b&o&nShow's a list of promoted clan member commands.")).create()));
        titles2.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/clan "+Strings.getClanModerator()));
        p.spigot().sendMessage(titles2);
        TextComponent titles3 = new TextComponent(Strings.colorize("         &7[&b&l"+Strings.getClanAdmin()+"&7]"));
        titles3.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,new ComponentBuilder(Strings.colorize("&b&o&nShow's a list of clan admin commands.")).create()));
        titles3.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/clan "+Strings.getClanAdmin()));
        p.spigot().sendMessage(titles3);
        TextComponent titles4 =	new TextComponent(Strings.colorize("         &7[&b&l&o"+Strings.getClanOwner()+"&7]"));
        titles4.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,new ComponentBuilder(Strings.colorize("&b&o&nShow's a list of clan owner commands.")).create()));
        titles4.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/clan "+Strings.getClanOwner()));
        p.spigot().sendMessage(titles4);
        TextComponent emptyspace2 = new TextComponent(" ");
        p.spigot().sendMessage(emptyspace2);
        // The Plugin entry runs "/clan plugin", which the one-argument branch passes to
        // Clan.plugin.
        TextComponent plugin = new TextComponent(Strings.colorize("         &7[&2&oPlugin&7]"));
        plugin.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,new ComponentBuilder(Strings.colorize("&b&o&nPlugin information.")).create()));
        plugin.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/clan plugin"));
        p.spigot().sendMessage(plugin);
	}
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[]args){
		if (cs instanceof Player) {
			Player p = (Player) cs;
			UUID id = p.getUniqueId();
			// A new Config is built per command, so the clan lookup reflects any change saved by
			// an earlier command, such as create or leave.
			Config data = new Config("Data");
			FileConfiguration dataFile = data.getConfig();
			String clan = dataFile.getString(id.toString()+".Clan");
			if (label.equalsIgnoreCase("clan") || label.equalsIgnoreCase("c")) {
				//LIST HELP MENUS
				if (args.length == 0) {
					Utils.msg(p, " \n \n \n ");
					if(clan!=null){
						Utils.msg(p, " ");
						Message.textRunnable(p, "&f&l&oCLAN: ", "&f{&6&l"+clan, pref+"&b&oClick me to show clan info.", "&f}", "c i");
						Utils.msg(p, "&7&m-----------------------------------------------------");
						Utils.msg(p, Clan.pref+"Navigation");
						Utils.msg(p, "&7&m-----------------------------------------------------");
						showCategories(p);
						Utils.msg(p, "&7&m-----------------------------------------------------");
						Utils.msg(p, " ");
					}else if(clan==null){
						Utils.msg(p, "&7&m-----------------------------------------------------");
						Utils.msg(p, Clan.pref+"Navigation");
						Utils.msg(p, "&7&m-----------------------------------------------------");						
						showCategories(p);
						Utils.msg(p, "&7&m-----------------------------------------------------");
						Utils.msg(p, " ");
					}
					return true;
				}
				// Role-menu names are checked before the real subcommands. So if a configured role
				// name equals a subcommand such as "top", typing it shows the menu instead of
				// running the command.
				if (args.length == 1) {
					// Each role branch differs only in which CommandMenu list it prints. The clan
					// header again appears only for players with a clan, and backPage links to /c.
					if (args[0].equalsIgnoreCase(Strings.getClanMember())) {
						Utils.msg(p, " \n \n \n ");	
						if(clan!=null){
							Utils.msg(p, " ");
							Message.textRunnable(p, "&f&l&oCLAN: ", "&f{&6&l"+clan, pref+"&b&oClick me to show clan info.", "&f}", "c i");	
							Utils.msg(p, "&7&m-----------------------------------------------------");
							Utils.msg(p, Clan.pref+"Navigation");
							Utils.msg(p, "&7&m-----------------------------------------------------");
							CommandMenu.general(p);
							CommandList.backPage(p, "/c");
							Utils.msg(p, "&7&m-----------------------------------------------------");
							Utils.msg(p, " ");
						} else if(clan==null){
							Utils.msg(p, " ");
							Utils.msg(p, "&7&m-----------------------------------------------------");
							Utils.msg(p, Clan.pref+"Navigation");
							Utils.msg(p, "&7&m-----------------------------------------------------");							
							CommandMenu.general(p);
							CommandList.backPage(p, "/c");
							Utils.msg(p, "&7&m-----------------------------------------------------");
							Utils.msg(p, " ");
						}
						return true;
					}
					if (args[0].equalsIgnoreCase(Strings.getClanModerator())) {
						Utils.msg(p, " \n \n \n ");
						if(clan!=null){
							Utils.msg(p, " ");
							Message.textRunnable(p, "&f&l&oCLAN: ", "&f{&6&l"+clan, pref+"&b&oClick me to show clan info.", "&f}", "c i");	
							Utils.msg(p, "&7&m-----------------------------------------------------");
							Utils.msg(p, Clan.pref+"Navigation");
							Utils.msg(p, "&7&m-----------------------------------------------------");
							CommandMenu.promoted(p);
							CommandList.backPage(p, "/c");
							Utils.msg(p, "&7&m-----------------------------------------------------");
							Utils.msg(p, " ");
						} else if(clan==null){
							Utils.msg(p, " ");
							Utils.msg(p, "&7&m-----------------------------------------------------");
							Utils.msg(p, Clan.pref+"Navigation");
							Utils.msg(p, "&7&m-----------------------------------------------------");						
							CommandMenu.promoted(p);
							CommandList.backPage(p, "/c");
							Utils.msg(p, "&7&m-----------------------------------------------------");
							Utils.msg(p, " ");
						}
						return true;
					}
					if (args[0].equalsIgnoreCase(Strings.getClanAdmin())) {
						Utils.msg(p, " \n \n \n ");
						if(clan!=null){
							Utils.msg(p, " ");
							Message.textRunnable(p, "&f&l&oCLAN: ", "&f{&6&l"+clan, pref+"&b&oClick me to show clan info.", "&f}", "c i");	
							Utils.msg(p, "&7&m-----------------------------------------------------");
							Utils.msg(p, Clan.pref+"Navigation");
							Utils.msg(p, "&7&m-----------------------------------------------------");
							CommandMenu.admin(p);
							CommandList.backPage(p, "/c");
							Utils.msg(p, "&7&m-----------------------------------------------------");
							Utils.msg(p, " ");
						} else if(clan==null){
							Utils.msg(p, " ");
							Utils.msg(p, "&7&m-----------------------------------------------------");
							Utils.msg(p, Clan.pref+"Navigation");
							Utils.msg(p, "&7&m-----------------------------------------------------");						
							CommandMenu.admin(p);
							CommandList.backPage(p, "/c");
							Utils.msg(p, "&7&m-----------------------------------------------------");
							Utils.msg(p, " ");
						}
						return true;
					}
					if (args[0].equalsIgnoreCase(Strings.getClanOwner())) {
						Utils.msg(p, " \n \n \n ");
						if(clan!=null){
							Utils.msg(p, " ");
							Message.textRunnable(p, "&f&l&oCLAN: ", "&f{&6&l"+clan, pref+"&b&oClick me to show clan info.", "&f}", "c i");
							Utils.msg(p, "&7&m-----------------------------------------------------");
							Utils.msg(p, Clan.pref+"Navigation");
							Utils.msg(p, "&7&m-----------------------------------------------------");
							CommandMenu.owner(p);
							CommandList.backPage(p, "/c");
							Utils.msg(p, "&7&m-----------------------------------------------------");
							Utils.msg(p, " ");
						} else if(clan==null){
							Utils.msg(p, " ");
							Utils.msg(p, "&7&m-----------------------------------------------------");
							Utils.msg(p, Clan.pref+"Navigation");
							Utils.msg(p, "&7&m-----------------------------------------------------");						
							CommandMenu.owner(p);
							CommandList.backPage(p, "/c");
							Utils.msg(p, "&7&m-----------------------------------------------------");
							Utils.msg(p, " ");
						}
						return true;
					}
					//ACTUAL COMMANDS
					if (args[0].equalsIgnoreCase("rank")) {
						Utils.msg(p, pref + "You are a clan " + ChatColor.BOLD.toString() + Strings.getClanRank(p));
						return true;
					}
					// There are three gates in order: the Shield plugin must be enabled, the
					// Clans.Manual-Shield config flag must be true, and the player needs the
					// clans.raid.change permission. Only then is ManualSet.change called.
					if (args[0].equalsIgnoreCase("raid")) {
						if (!Bukkit.getServer().getPluginManager().isPluginEnabled("Shield")) {
							Utils.msg(p, pref + "&4You don't have the 'Shield' Addon for this feature to work.");
							return true;
						}
						if (Clans.getInstance().getConfig().getBoolean("Clans.Manual-Shield") == false) {
							Utils.msg(p, pref + "&c&oYour server doesn't allow manual raid time changes.");
							return true;
						}
						if (!p.hasPermission("clans.raid.change")) {
							Utils.msg(p, pref + "&c&oYou don't have permission to do that.");
							return true;
						} else {
							ManualSet.change();
							return true;
						}
					}
					if (args[0].equalsIgnoreCase("wb") || args[0].equalsIgnoreCase("workbench") || args[0].equalsIgnoreCase("w")) {
						// The profession comes from "<uuid>.Clan-Profession". Calling equals on
						// the literal means a missing value simply fails the check instead of
						// throwing.
						String profession = dataFile.getString(id.toString() + ".Clan-Profession");
						if("Engineer".equals(profession)){
							Utils.openWB(p);
							Utils.msg(p, pref + "Workbench area created. Opening WB.");
							return true;
						}else{
							Utils.msg(p, pref + "You need to have the 'Engineer' Profession to do this.");
							return true;
						}
					}
					
					// Needs the Classes plugin and the "Explosives Expert" value in
					// "<uuid>.Clan-Class". The cooldown is the Clans.boom map, keyed by player
					// name.
					if (args[0].equalsIgnoreCase("boom") || args[0].equalsIgnoreCase("go")) {
						if (!Bukkit.getServer().getPluginManager().isPluginEnabled("Classes")) {
							Utils.msg(p, pref + "&cThis server doesn't have the 'Classes' Addon needed for this feature.");
							return true;
						} else {
							String clanClass = dataFile.getString(p.getUniqueId().toString() + ".Clan-Class");
							if ("Explosives Expert".equals(clanClass)) {
								if (Checks.hasBoomed(p) == false) {
									Utils.expBoom(p);
									Utils.msg(p, pref + "You have propelled yourself.");
									// The flag is set right after the launch. The delayed task
									// clears it 200 ticks later, which is 10 seconds at 20 ticks
									// per second and matches the cooldown message.
									Clans.boom.put(p.getName(), true);
									Bukkit.getScheduler().scheduleSyncDelayedTask(Clans.getInstance(), new Runnable() {
										@Override
										public void run() {
											// The flag is cleared only if the player is still
											// online when the task runs. If they left, their name
											// stays mapped to true.
											if (Checks.hasBoomed(p) && p.isOnline()) {
												Utils.msg(p, Clan.pref + "You can now use the boom command again.");
												Clans.boom.put(p.getName(), false);
											}
										}
									}, 200L);
									return true;
								} else if (Checks.hasBoomed(p) == true) {
									Utils.msg(p, pref + "&4You are on a 10 second cooldown");
									return true;
								}
								return true;
							}
							Utils.msg(p, pref + "You need to be the 'Explosives Expert' Class to do this.");
							return true;
						}
					}
					// One-word forms of commands that need a name or value go to Clan's no*
					// handlers. The two-argument forms further down perform the actual action.
					if (args[0].equalsIgnoreCase("create")) {
						Clan.noClanName(p);
						return true;
					}
					if (args[0].equalsIgnoreCase("desc") || args[0].equalsIgnoreCase("description")) {
						Clan.noDescription(p, id);
						return true;
					}
					if (args[0].equalsIgnoreCase("tag")) {
						Clan.noChangeTag(p, id);
						return true;
					}
					// Handled here without a helper. The two-argument branch calls changeNickname
					// or resetNickname.
					if (args[0].equalsIgnoreCase("nickname") || args[0].equalsIgnoreCase("nick")) {
						Utils.msg(p, pref + "~Oops! You forgot to enter in a nickname");
						return true;
					}
					if (args[0].equalsIgnoreCase("accept")) {
						Clan.noAccept(p);
						return true;
					}
					if (args[0].equalsIgnoreCase("deinvite")) {
						Clan.noDeinvite(p, id);
						return true;
					}
					if (args[0].equalsIgnoreCase("demote")) {
						Clan.noDemote(p, id);
						return true;
					}
					if (args[0].equalsIgnoreCase("invite")) {
						Clan.noInvite(p, id);
						return true;
					}
					if (args[0].equalsIgnoreCase("profession") || args[0].equalsIgnoreCase("prof")) {
						if (!Bukkit.getServer().getPluginManager().isPluginEnabled("Classes")) {
							Utils.msg(p, pref + "&cThis server doesn't have the 'Classes' Addon needed for this feature.");
							return true;
						} else {
							Utils.sendClassInfo(p);
							return true;
						}
					}
					if (args[0].equalsIgnoreCase("kick")) {
						Clan.noKick(p, id);
						return true;
					}
					if (args[0].equalsIgnoreCase("promote")) {
						Clan.noPromotion(p, id);
						return true;
					}
					if (args[0].equalsIgnoreCase("passowner")) {
						Clan.noPassOwner(p, id);
						return true;
					}
					if (args[0].equalsIgnoreCase("ally")) {
						Clan.noAlly(p);
						return true;
					}
					if (args[0].equalsIgnoreCase("enemy")) {
						Clan.noRemoveAlly(p);
						return true;
					}
					if (args[0].equalsIgnoreCase("leave")) {
						Clan.leave(p, id);
						return true;
					}
					if (args[0].equalsIgnoreCase("sethq")) {
						Clan.sethq(p, id);
						return true;
					}
					// Toggles the clan's "<clan>.friendlyFire" value between 1 and 0, deciding
					// from Checks.friendlyFire. The file is saved before anyone is told. Then the
					// clan is messaged, along with each clan named in "<clan>.allies".
					if (args[0].equalsIgnoreCase("ff") || args[0].equalsIgnoreCase("friendlyfire")) {
						if (!ClanAPI.isInClan(p)) {
							Utils.notInClan(p);
							return true;
						} else {
							// The "Clans" config is loaded only inside this branch. The set and
							// the save must use this same Config object, or the change is lost.
							Config clans = new Config("Clans");
							FileConfiguration clansFile = clans.getConfig();
							if (Checks.friendlyFire(p)) {
								clansFile.set(clan + ".friendlyFire", 0);
								clans.saveConfig();
								Utils.msgClan(p, p.getUniqueId(), "Friendly fire &adisabled.");
								for (String ally : clansFile.getStringList(clan + ".allies")) {
									Utils.msgOtherClan(ally, clan + " &aDisabled &7friendly-fire");
								}
								return true;
							} else if (!Checks.friendlyFire(p)) {
								clansFile.set(clan + ".friendlyFire", 1);
								clans.saveConfig();
								Utils.msgClan(p, p.getUniqueId(), "Friendly fire &4&oenabled.");
								for (String ally : clansFile.getStringList(clan + ".allies")) {
									Utils.msgOtherClan(ally, clan + " &4&oEnabled &7friendly-fire");
								}
								return true;
							}
							return true;
						}
					}
					if (args[0].equalsIgnoreCase("hq")) {
						Clan.hq(p, id);
						return true;
					}
					if (args[0].equalsIgnoreCase("setrally")) {
						Clan.setrally(p, id);
						return true;
					}
					if (args[0].equalsIgnoreCase("claim")) {
						// Land claiming is on only when Clans.Land-Claiming equals "allow", in any
						// letter case. Any other string turns claim, unclaim and unclaimall off.
						if (Clans.getInstance().getConfig().getString("Clans.Land-Claiming").equalsIgnoreCase("allow")) {
							Claim.claimChunk(p);
						} else {
							Utils.msg(p, pref + "&cThis server doesn't currently allow the use of land claiming.");
						}
						return true;
					}
					if (args[0].equalsIgnoreCase("unclaim")) {
						if (Clans.getInstance().getConfig().getString("Clans.Land-Claiming").equalsIgnoreCase("allow")) {
							Claim.unclaimChunk(p);
						} else {
							Utils.msg(p, pref + "&cThis server doesn't currently allow the use of land claiming.");
						}
						return true;
					}
					if (args[0].equalsIgnoreCase("unclaimall")) {
						if (Clans.getInstance().getConfig().getString("Clans.Land-Claiming").equalsIgnoreCase("allow")) {
							Claim.unclaimAll(p);
						} else {
							Utils.msg(p, pref + "&cThis server doesn't currently allow the use of land claiming.");
						}
						return true;
					}
					if (args[0].equalsIgnoreCase("rally")) {
						Clan.rally(p, id);
						return true;
					}
					if (args[0].equalsIgnoreCase("info") || args[0].equalsIgnoreCase("i")) {
						Clan.info(p, id);
						return true;
					}
					// Because "c" is also the command label, "/c c" opens clan chat.
					if (args[0].equalsIgnoreCase("chat") || args[0].equalsIgnoreCase("c")) {
						Clan.chat(p, id);
						return true;
					}
					if (args[0].equalsIgnoreCase("roster") || args[0].equalsIgnoreCase("list")) {
						Clan.roster(p, id);
						return true;
					}
					if (args[0].equalsIgnoreCase("top")) {
						Clan.top(p);
						return true;
					}
					// Opens a 54-slot chest, which is six rows. It is filled from Utils.menus
					// under the clan name when an entry exists, and starts empty otherwise.
					if (args[0].equalsIgnoreCase("chest") || args[0].equalsIgnoreCase("vault") ) {
						if (Checks.isInClan(p, p.getUniqueId()) == false) {
							Utils.notInClan(p);
							return true;
						} else {
							if (Utils.menus.containsKey(clan)) {
								Inventory inv = Bukkit.createInventory(p, 54, Strings.colorize("&b&lCLAN VAULT"));
								// Open vaults are found by their window title. Any online player
								// in the same clan whose open view has the vault title is closed
								// and told who took over, so only one clan member works in the
								// chest at a time.
								for (Player all : Bukkit.getOnlinePlayers()) {
									if (all.getOpenInventory().getTitle().equals(Strings.colorize("&b&lCLAN VAULT")) && Strings.getClanName(p).equals(Strings.getClanName(all))) {
										all.closeInventory();
										Utils.msgClan(all, all.getUniqueId(), p.getName() + " is now interacting with the clan chest.");
									}
								}
								inv.setContents(Utils.menus.get(clan));
								p.openInventory(inv);
							} else {
								Inventory inv = Bukkit.createInventory(p, 54, Strings.colorize("&b&lCLAN VAULT"));
								for (Player all : Bukkit.getOnlinePlayers()) {
									if (all.getOpenInventory().getTitle().equals(Strings.colorize("&b&lCLAN VAULT")) && Strings.getClanName(p).equals(Strings.getClanName(all))) {
										all.closeInventory();
										Utils.msgClan(all, all.getUniqueId(), p.getName() + " is now interacting with the clan chest.");
									}
								}
								p.openInventory(inv);
							}
							return true;
						}
					}
					if (args[0].equalsIgnoreCase("buy")) {
						Utils.msg(p, Clan.pref + "~Oops you forgot to enter an item name.");
						return true;
					}
					// Without a class name, this lists the classes the player can choose from.
					if (args[0].equalsIgnoreCase("class")) {
						Utils.msg(p, Clan.pref + "~Oops you forgot to enter an class name.");
						Utils.msg(p, "&3Available classes:");
						ClassList.sendList(p);
						return true;
					}
					if (args[0].equalsIgnoreCase("tamer")) {
						String clanClass = dataFile.getString(p.getUniqueId().toString() + ".Clan-Class");
						if ("Tamer".equals(clanClass)) {
							Clan.giveWolfBone(p);
							return true;
						}
						Utils.msg(p, Clan.pref + "You need to be the 'Tamer' class to do that.");
						return true;
					}
					if (args[0].equalsIgnoreCase("plugin")) {
						Clan.plugin(p);
						return true;
					}
					Utils.msg(p, pref + "Unknown sub command.\n Try /clan for help");
					return true;
				}
				// Two-argument commands. The first match wins, so the order of these checks
				// matters wherever two of them share a first word.
				if (args.length == 2) {
					// The args.length part of this condition is always true inside this block.
					// Only the first word decides the branch, and "/clan i <name>" shows another
					// clan's info.
					if ((args[0].equalsIgnoreCase("info")) && args.length == 2 || (args[0].equalsIgnoreCase("i")) && args.length == 2) {
						Clan.infoOther(p, id, args[1]);
						return true;
					}
					if (args[0].equalsIgnoreCase("buy") && args[1].equalsIgnoreCase("farmtool")) {
						if (!Bukkit.getServer().getPluginManager().isPluginEnabled("Classes")) {
							Utils.msg(p, pref + "&cThis server doesn't have the 'Classes' Addon needed for this feature.");
							return true;
						} else {
						Iterate.buyItem(p, Strings.colorize("&7[&3&oClans&7] &2&oFarming Tool"));
						return true;
						}
					}
					// Each class accepts a short alias or its full name, for example "ee" or
					// "ExplosivesExpert". "Monk Warrior" contains a space, so as a single argument
					// only "monk" can match.
					if (args[0].equalsIgnoreCase("class")) {
						if (!Bukkit.getServer().getPluginManager().isPluginEnabled("Classes")) {
							Utils.msg(p, pref + "&cThis server doesn't have the 'Classes' Addon needed for this feature.");
							return true;
						} else {
							if (args[1].equalsIgnoreCase("ee") || args[1].equalsIgnoreCase("ExplosivesExpert")) {
								Iterate.buyEE(p, Strings.colorize("&f&lExplosives Expert"));
								return true;
							}
							if (args[1].equalsIgnoreCase("t") || args[1].equalsIgnoreCase("Tamer")) {
								Iterate.buyT(p, Strings.colorize("&f&lTamer"));
								return true;
							}
							if (args[1].equalsIgnoreCase("monk") || args[1].equalsIgnoreCase("Monk Warrior")) {
								Iterate.buyMW(p, Strings.colorize("&f&lMonk Warrior"));
								return true;
							}
							if (args[1].equalsIgnoreCase("a") || args[1].equalsIgnoreCase("Alchemist")) {
								Iterate.buyA(p, Strings.colorize("&f&lAlchemist"));
								return true;
							}
							Utils.msg(p, Clan.pref + "~Oops that isn't a valid clan class.");
							return true;
						}
					}
					// Accepts any pairing of profession/prof with prog/progress, so all four
					// spellings show the stat progress.
					if ((args[0].equalsIgnoreCase("profession") && args[1].equalsIgnoreCase("prog")) || (args[0].equalsIgnoreCase("profession") && args[1].equalsIgnoreCase("progress")) || (args[0].equalsIgnoreCase("prof") && args[1].equalsIgnoreCase("prog")) || (args[0].equalsIgnoreCase("prof") && args[1].equalsIgnoreCase("progress"))) {
						if (!Bukkit.getServer().getPluginManager().isPluginEnabled("Classes")) {
							Utils.msg(p, pref + "&cThis server doesn't have the 'Classes' Addon needed for this feature.");
							return true;
						} else {
							Utils.showStatProgress(p, id);
							return true;
						}
					}
					if (args[0].equalsIgnoreCase("passowner") && args.length == 2) {
						Clan.passowner(p, id, args[1]);
						return true;
					}
					if (args[0].equalsIgnoreCase("create")) {
						Clan.create(p, id, args[1]);
						return true;
					}
					// The reset form is checked before the general nickname branch. Otherwise
					// "reset" would be saved as the nickname itself.
					if ((args[0].equalsIgnoreCase("nickname") && args[1].equalsIgnoreCase("reset")) || (args[0].equalsIgnoreCase("nick") && args[1].equalsIgnoreCase("reset"))) {
						Clan.resetNickname(p, id);
						return true;
					}
					if (args[0].equalsIgnoreCase("nickname") || args[0].equalsIgnoreCase("nick")) {
						Clan.changeNickname(p, args[1]);
						return true;
					}
					if (args[0].equalsIgnoreCase("tag")) {
						// A tag of "reset" clears the tag, so "reset" itself can never be set as a
						// tag.
						if (args[1].equalsIgnoreCase("reset")) {
							Clan.resetTag(p, id);
							return true;
						} else {
							Clan.changeTag(p, id, args[1]);
							return true;
						}
					}
					if (args[0].equalsIgnoreCase("ally")) {
						Clan.allyRequest(p, args[1]);
						return true;
					}
					if (args[0].equalsIgnoreCase("enemy")) {
						Clan.removeAlly(p, args[1]);
						return true;
					}
					if (args[0].equalsIgnoreCase("invite")) {
						Clan.invite(p, id, args[1]);
						return true;
					}
					if (args[0].equalsIgnoreCase("deinvite")) {
						Clan.deinvite(p, id, args[1]);
						return true;
					}
					if (args[0].equalsIgnoreCase("accept")) {
						Clan.accept(p, id, args[1]);
						return true;
					}
					if (args[0].equalsIgnoreCase("promote")) {
						Clan.promote(p, id, args[1]);
						return true;
					}
					if (args[0].equalsIgnoreCase("demote")) {
						Clan.demote(p, id, args[1]);
						return true;
					}
					if (args[0].equalsIgnoreCase("kick")) {
						Clan.kick(p, id, args[1]);
						return true;
					}
					// A one-word description is handled here. Longer descriptions fall through to
					// the joining code below.
					if (args[0].equalsIgnoreCase("desc") || args[0].equalsIgnoreCase("description")) {
						Clan.description(p, id, args[1]);
						return true;
					}
					Utils.msg(p, pref + "Unknown sub command.\n Try /clan for help");
					return true;
				}
				// Only "promote <name> admin" has a three-argument form. Any other three-word
				// input drops to the general block below.
				if (args.length == 3) {
					if (args[0].equalsIgnoreCase("promote") && args[2].equalsIgnoreCase("admin")) {
						Clan.promoteAdmin(p, id, args[1]);
						return true;
					}
				}
				// Both 2-argument input and a matching 3-argument promote return earlier, so this
				// block only sees promote with a third word other than admin, or four or more
				// words. The only command accepted here is a multi-word description.
				if (args.length >= 2) {
					if (args[0].equalsIgnoreCase("desc") || args[0].equalsIgnoreCase("description")) {
						String desc = "";
						// Joins args[1] onward with single spaces and no trailing space. For
						// example, "/clan desc we build stuff" becomes "we build stuff".
						for (int a = 1; a <= args.length - 1; a++) {
							desc += args[a];
							if (a != args.length - 1) {
								desc += " ";
							}
						}
						Clan.description(p, id, desc);
						return true;
					} else {
						Utils.msg(p, pref + "Unknown sub command.\n Try /clan for help");
						return true;
					}
				}
			}
		}
			// Reached by a sender that is not a player. A player also gets here when the label is
			// neither "clan" nor "c", and then lands on the final message because the label check
			// below fails.
			if (label.equalsIgnoreCase("clan")) {
				if (args.length == 1) {
					// The console raid toggle uses the same Shield and Manual-Shield gates as the
					// player path, but has no permission check.
					if (args[0].equalsIgnoreCase("raid")) {
						if (Bukkit.getServer().getPluginManager().isPluginEnabled("Shield")) {
							if (Clans.getInstance().getConfig().getBoolean("Clans.Manual-Shield") == true) {
								ManualSet.change();
								return true;
							}
							cs.sendMessage(Strings.colorize(pref + "Your server doesn't allow manual raid time changes."));
							return true;
						}
						cs.sendMessage(Strings.colorize(pref + "You don't have the 'Shield' Addon for this feature to work."));
						return true;
					}
					// Any other one-word console input is accepted silently with no reply.
					return true;
				}
				return true;
			}
			cs.sendMessage(pref + "Player only command.");
			return true;
	}
	/**
	 * Completes by case-insensitive prefix. For example, "un" gives unclaim and unclaimall, and an
	 * empty argument gives the whole list.
	 */
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args){
		if(arguments.isEmpty()){
			arguments.add("create"); 
			arguments.add("tag");
			arguments.add("nickname");
			arguments.add("description");
			arguments.add("passowner");
			arguments.add("promote");
			arguments.add("invite");
			arguments.add("accept");
			arguments.add("claim");
			arguments.add("unclaim");
			arguments.add("unclaimall");
			arguments.add("info");
			arguments.add("profession");
			arguments.add("roster");
			arguments.add("workbench");
			arguments.add("boom");
			arguments.add("buy");
			arguments.add("chat");
			arguments.add("hq");
			arguments.add("rally");
			arguments.add("sethq");
			arguments.add("setrally");
			arguments.add("deinvite");
			arguments.add("demote");
			arguments.add("ally");
			arguments.add("enemy");
			arguments.add("kick");
			arguments.add("leave");
			arguments.add("class");
			arguments.add("chest");
			arguments.add("vault");
			arguments.add("top");
			arguments.add("friendlyfire");
			// Role names are lowercased when the list is first filled. Later changes to the
			// configured names are not picked up by this instance.
			arguments.add(Strings.getClanMember().toLowerCase());
			arguments.add(Strings.getClanModerator().toLowerCase());
			arguments.add(Strings.getClanAdmin().toLowerCase());
			arguments.add(Strings.getClanOwner().toLowerCase());	
		}
		if(arguments2.isEmpty()){
			arguments2.add("reset"); 
			arguments2.add("progress");
			arguments2.add(Strings.getClanAdmin().toLowerCase());
		}
		
		List<String> result = new ArrayList<String>();
		
		if(args.length == 1){
			for(String a : arguments){
				if(a.toLowerCase().startsWith(args[0].toLowerCase())){
					result.add(a);
				}
			}
			return result;
			
		}else if(args.length == 2){
			for(String b : arguments2){
				if(b.toLowerCase().startsWith(args[1].toLowerCase())){
					result.add(b);
				}
			}
			return result;
			
		}
		// For three or more arguments this returns null. Bukkit then falls back to its default
		// completion, which is online player names.
		return null;
	}
}
