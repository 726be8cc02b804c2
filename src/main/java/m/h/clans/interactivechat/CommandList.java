/*
 * Builds the clickable chat lines for the clan help menu and related prompts, and sends each one
 * to a CommandSender through the Spigot chat-component API. Nearly every method follows the same
 * pattern: a fixed label colored with legacy section-sign codes, a SHOW_TEXT hover tooltip, and a
 * click event that carries the caller's command string. The click uses either RUN_COMMAND, which
 * executes at once, or SUGGEST_COMMAND, which only fills the chat box. The methods keep no state
 * and may be called in any order, so the caller chooses which lines appear and what each click
 * sends. The tpto methods build a three-part line, sendOnline reads clan membership from the
 * "Data" config, and nextPage and backPage give paging links.
 */
package m.h.clans.interactivechat;

import m.h.clans.Clans;
import m.h.clans.util.Strings;
import m.h.clans.yml.Config;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Only static methods, so no instance is needed. Each call sends exactly one chat line except
 * sendOnline, which may send several messages or none.
 */
public class CommandList {

    /**
     * Command goes into the click event unchanged and is independent of the label, so the text
     * shown and the command sent can differ. SUGGEST_COMMAND pastes the string into the player's
     * chat input without running it, which leaves room to type the clan name.
     */
    public static void accept(CommandSender sender, String Command){
        // In these labels §3 is dark aqua, §7 gray and §8 dark gray. The "|>" prefix is shared by
        // every help line so the menu lines up.
        TextComponent click = new TextComponent("§3|§7> §3/clan §7accept §3[clanname]");
        // ComponentBuilder.create() returns the component array that the HoverEvent shows as a
        // tooltip while the cursor rests on the label.
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Accept an invite to a clan.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        // Hover and click behavior only take effect in a player's client. For other senders the
        // line arrives as plain text.
        sender.spigot().sendMessage(click);
    }

    /**
     * RUN_COMMAND makes a single click execute Command as if the player had typed it. The label
     * lists "c" after the divider as a shorter alias.
     */
    public static void chat(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7chat §8|§7 c");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Toggle clan/global chat.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void rank(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7rank");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Show your clan rank.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void deinvite(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7deinvite §3[playername]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Cancel a pending invite request.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void demote(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7demote §3[playername]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Demote a high ranking member.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * This help line runs its command on click. infoOther is the variant that suggests its command
     * so a clan name can be added.
     */
    public static void info(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7info §8|§7 i");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3View your clan information.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Like most lines whose label shows a bracketed argument, this one suggests its command rather
     * than running it, so the player can fill in the name before sending.
     */
    public static void invite(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7invite §3[playername]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Invite an online player to your clan.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void kick(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7kick §3[playername]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Kick an online player from your clan.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void hq(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7hq");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Teleport to your clans HQ.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * This uses SUGGEST_COMMAND even though the label shows no argument. A click only fills the
     * chat box and the player must press Enter. setvault, setrally and leave behave the same way.
     */
    public static void sethq(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7sethq");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Set your clans HQ.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void vault(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7vault");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Open your clans private vault.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void setvault(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7setvault");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Set your clans Vault.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void rally(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7rally");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Teleport to your clans rally point.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void setrally(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7setrally");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Set your clans rally point.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Runs on click, so one click claims immediately. The same applies to unclaim and to
     * unclaimall below.
     */
    public static void claim(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7claim");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Claim the chunk you stand in.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void unclaim(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7unclaim");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Unclaim the chunk you stand in.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void unclaimall(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7unclaimall");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Unclaim ALL of your clans claimed land.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Suggested rather than run, so one stray click cannot make the sender leave the clan.
     */
    public static void leave(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7leave");
        // The "\n" breaks turn the tooltip into three lines: §4 (dark red) for the warning and §6
        // (gold) for the advice.
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Leave your current clan.\n§4WARNING: Leaving as owner will disband the clan.\n§6Reccomended: If owner, pass ownership before dismissal.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void promote(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7promote §3[playername]");
        // The rank name comes from Strings.getClanModerator() on every call, so the tooltip
        // follows whatever that returns at the time.
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Promote an online player to a clan " + Strings.getClanModerator() + ".").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void promoteAdmin(CommandSender sender, String Command){
        // The admin rank name is appended to the label after §b (aqua) and also used in the
        // tooltip. Both read Strings.getClanAdmin() separately on the same call.
        TextComponent click = new TextComponent("§3|§7> §3/clan §7promote §3[playername] §b" + Strings.getClanAdmin());
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Promote an online player to a clan " + Strings.getClanAdmin() + ".").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void passowner(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7passowner §3[playername]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Pass ownership of the clan to another online player.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void create(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7create §3[clanname]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Create a clan.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void ally(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7ally §3[clanname]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Accept or make a request to ally another clan.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * The label names the "enemy" subcommand, but the click still sends whatever Command the
     * caller passes.
     */
    public static void remAlly(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7enemy §3[clanname]");
        // "§c" makes the whole tooltip red, unlike the dark-aqua tooltips of the other help lines.
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§c" + "Remove or deny an alliance with another clan.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void tag(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7tag §3[tag]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Add a disguise tag to your clan.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * The label shows both "desc" and "description" as accepted forms, separated by a dark-gray
     * bar.
     */
    public static void desc(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7desc §8| §7description §3[description]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Give information about your clan.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * The label gives "list" as an alias of roster. The click runs Command directly.
     */
    public static void roster(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7roster §8|§7 list");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3View the list of all currently made clans.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * The tooltip is the only line that embeds a config value read at call time.
     */
    public static void top(CommandSender sender, String Command){
        // The list size is read from the plugin config on every call, so a changed value shows
        // without a restart. Bukkit's getInt returns 0 when the path is missing. For example, a
        // configured 10 gives "View the list of the top 10 clans.", and a missing key gives "top
        // 0".
        int topSize = Clans.getInstance().getConfig().getInt("Clans.Top-Clan-List-Size");
        TextComponent click = new TextComponent("§3|§7> §3/clan §7top");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3View the list of the top " + topSize + " clans.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Same subcommand as info, but suggested so a clan name can follow. The label shows
     * "[clanname]" after the "i" alias.
     */
    public static void infoOther(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7info §8|§7 i §3[clanname]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3View the information of another clan on the server.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void plugin(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7plugin");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bInfo.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Shares its tooltip with nickname. The label only shows "reset" as the argument, and the
     * click suggests Command.
     */
    public static void nicknamereset(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7nickname §3reset");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bChange or reset your nickname for clan chat.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void nickname(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7nickname §3[nickname]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bChange or reset your nickname for clan chat.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Runs Command on click, and the label shows "profession progress" in green. classInfoHow
     * below shows the bare "profession" form.
     */
    public static void classInfo(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7profession §aprogress");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bGives you information on your profession progress.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Unlike the other bracketed help lines this one uses RUN_COMMAND. Any class name must already
     * be inside the Command string, because a click sends it as given.
     */
    public static void clanClass(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §7class §a[classname]");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bAllows you to change your clan class.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void classInfoHow(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §aprofession");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bGives information on all clan professions.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * The label lists three spellings in gold separated by white commas. The click sends only the
     * single Command the caller chose.
     */
    public static void wb(CommandSender sender, String Command){
        TextComponent click = new TextComponent("§3|§7> §3/clan §6workbench§f,§6wb§f,§6w");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bPortable workbench for the 'Engineer' profession.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    public static void boom(CommandSender sender, String Command){
        // Two aliases, "go" and "boom", shown in red with a white comma between them.
        TextComponent click = new TextComponent("§3|§7> §3/clan §c" + "go§f,§cboom");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bPersonal boost command for the 'Expolosives Expert' Class.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Builds the line "HQ: set (Click)" by appending two extras to the label component. tptoRally
     * and tptoVault repeat the same structure with a different label and tooltip.
     */
    public static void tptoHQ(CommandSender sender, String Command){
        TextComponent label = new TextComponent(ChatColor.GREEN + "HQ: ");
        TextComponent set = new TextComponent(ChatColor.GRAY + "set");
        TextComponent click = new TextComponent(" §3(§bClick§3)");
        // The appended parts are sent as children of label, so sending label alone delivers all
        // three in order.
        label.addExtra(set);
        label.addExtra(click);
        // Only the "(Click)" part gets the hover and click events. Hovering or clicking "HQ:" or
        // "set" does nothing.
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Click to teleport to 'HQ'.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        // The label component is sent rather than click, because the label is the root that holds
        // the other two parts.
        sender.spigot().sendMessage(label);
    }

    public static void tptoRally(CommandSender sender, String Command){
        TextComponent label = new TextComponent(ChatColor.GREEN + "Rally: ");
        TextComponent set = new TextComponent(ChatColor.GRAY + "set");
        TextComponent click = new TextComponent(" §3(§bClick§3)");
        label.addExtra(set);
        label.addExtra(click);
        // As in tptoHQ, only the trailing "(Click)" part reacts, and it runs Command at once.
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Click to teleport to 'Rally'.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(label);
    }

    public static void tptoVault(CommandSender sender, String Command){
        TextComponent label = new TextComponent(ChatColor.GREEN + "Vault: ");
        TextComponent set = new TextComponent(ChatColor.GRAY + "set");
        TextComponent click = new TextComponent(" §3(§bClick§3)");
        label.addExtra(set);
        label.addExtra(click);
        // Same three-part structure. The tooltip names 'Vault' and the click runs the caller's
        // Command.
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§3Click to teleport to 'Vault'.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(label);
    }

    /**
     * Compares the clan stored under the given uuid with the clan of each online player. It sends
     * a gold notice for every online player, other than the sender, whose ".Clan" entry equals it.
     * If uuid has no ".Clan" entry, team is null and nothing is sent.
     */
    public static void sendOnline(CommandSender sender, String uuid){
        // A new Config for "Data" is created on every call, and the clan entries are read from its
        // FileConfiguration.
        Config config = new Config("Data");
        FileConfiguration data = config.getConfig();
        // The key is the uuid text followed by ".Clan", the same form used below with each
        // player's UUID, so both lookups read the same section layout.
        String team = data.getString(uuid + ".Clan");
        StringBuilder names = new StringBuilder();
        // Walks every online player once. The cost grows with the player count, and each iteration
        // does a config lookup.
        for (Player player : Bukkit.getOnlinePlayers()) {
            // The separator is appended at the top of each iteration once names holds any text,
            // whether or not the current player then matches.
            if (names.length() > 0)
                names.append("§7, ");
            // Players without a clan have no ".Clan" entry
            if(team != null && team.equals(data.getString(player.getUniqueId() + ".Clan")) && !player.getName().equals(sender.getName())){
                // The sender is skipped by comparing names, not UUIDs. Any player whose name
                // equals the sender's name is therefore left out.
                names.append(player.getDisplayName());
                // Sent inside the loop, so it repeats once per matching player. For example, two
                // clan members online besides the sender give two identical lines.
                sender.sendMessage(ChatColor.GOLD + "You have clan members online.");
            }
        }
    }

    /**
     * The method does no page arithmetic. The caller must pass the full command for the following
     * page, and that command runs on click.
     */
    public static void nextPage(CommandSender sender,String Command){
        TextComponent click = new TextComponent(ChatColor.AQUA + "Next Page >> ");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bClick to view the next page.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }

    /**
     * Mirrors nextPage with a different label and tooltip. Command must already point at the
     * earlier page.
     */
    public static void backPage(CommandSender sender,String Command){
        TextComponent click = new TextComponent(ChatColor.AQUA + "Previous Page << ");
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bClick to view the previous page.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, Command));
        sender.spigot().sendMessage(click);
    }
}
