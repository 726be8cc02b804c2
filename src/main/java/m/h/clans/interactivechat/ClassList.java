/*
 * Sends the given command sender four clickable chat lines, one per class, in a fixed order.
 * Hovering any line shows the same tip, and clicking one makes the client run a /c class command
 * with that class's key.
 */
package m.h.clans.interactivechat;

import m.h.clans.util.Strings;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.CommandSender;

public class ClassList {
    /**
     * Each entry repeats three steps: build the label, attach the hover text and click command,
     * then send it on its own.
     */
    public static void sendList(CommandSender s) {
        TextComponent click = new TextComponent(Strings.colorize("&f&l- &f&lTamer"));
        click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bClicking me gives you the class.").create()));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/c class tamer"));
        s.spigot().sendMessage(click);
        TextComponent click2 = new TextComponent(Strings.colorize("&f&l- &f&lExplosives Expert"));
        click2.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bClicking me gives you the class.").create()));
        // The command key differs from the label here (ee for Explosives Expert), so renaming a
        // label leaves the chosen class unchanged.
        click2.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/c class ee"));
        s.spigot().sendMessage(click2);
        TextComponent click3 = new TextComponent(Strings.colorize("&f&l- &f&lMonk Warrior"));
        click3.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bClicking me gives you the class.").create()));
        click3.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/c class monk"));
        s.spigot().sendMessage(click3);
        TextComponent click4 = new TextComponent(Strings.colorize("&f&l- &f&lAlchemist"));
        click4.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bClicking me gives you the class.").create()));
        click4.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/c class a"));
        s.spigot().sendMessage(click4);
    }
}
