/*
 * Builds one chat line from plain and interactive segments and sends it to a command sender
 * through the Spigot component API. Every method runs each display and hover string through
 * Strings.colorize, makes a root TextComponent from the leading text, and appends the remaining
 * segments to it as extras in display order. Interactive segments get a hover tooltip, and the
 * runnable or suggestable ones also get a click action whose command is prefixed with a slash. The
 * methods share no state and can be called in any order.
 */
package m.h.clans.util;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.CommandSender;

/**
 * Holds only static helpers, and the overloads differ in how many segments they accept. A
 * parameter's position in a signature does not always match where its text appears in the line.
 */
public class Message {

	/**
	 * Sends text followed by one segment that shows a tooltip when pointed at. The tooltip sits on
	 * the child component, not the root, so the leading text shows nothing on hover.
	 */
	public static void textHoverable(CommandSender p, String text, String hoverable, String hover) {
		TextComponent fullMessage = new TextComponent(Strings.colorize(text));
		TextComponent hoverableMessage = new TextComponent(Strings.colorize(hoverable));

		fullMessage.addExtra(hoverableMessage);

		hoverableMessage.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Strings.colorize(hover)).create()));

		p.spigot().sendMessage(fullMessage);
	}

	/**
	 * Works like the simpler overload, with trailing text2 added. text2 is appended as a sibling
	 * of the hoverable part under the root, so it does not pick up the tooltip.
	 */
	public static void textHoverable(CommandSender p, String text, String hoverable, String text2, String hover) {
		TextComponent fullMessage = new TextComponent(Strings.colorize(text));
		TextComponent hoverableMessage = new TextComponent(Strings.colorize(hoverable));
		TextComponent restOfMessage = new TextComponent(Strings.colorize(text2));

		fullMessage.addExtra(hoverableMessage);
		fullMessage.addExtra(restOfMessage);

		hoverableMessage.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Strings.colorize(hover)).create()));

		p.spigot().sendMessage(fullMessage);
	}

	/**
	 * Renders text, hoverable, text2 and hoverable2 in that order. hover goes to the first
	 * hoverable segment and hover2 to the second.
	 */
	public static void textHoverable(CommandSender p, String text, String hoverable, String text2, String hoverable2, String hover,
			String hover2) {
		TextComponent fullMessage = new TextComponent(Strings.colorize(text));
		TextComponent hoverableMessage = new TextComponent(Strings.colorize(hoverable));
		TextComponent restOfMessage = new TextComponent(Strings.colorize(text2));
		TextComponent hoverableMessage2 = new TextComponent(Strings.colorize(hoverable2));

		fullMessage.addExtra(hoverableMessage);
		fullMessage.addExtra(restOfMessage);
		fullMessage.addExtra(hoverableMessage2);

		hoverableMessage.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Strings.colorize(hover)).create()));
		hoverableMessage2.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Strings.colorize(hover2)).create()));

		p.spigot().sendMessage(fullMessage);
	}

	/**
	 * Clicking the segment puts the command into the player's chat box without sending it.
	 */
	public static void textSuggestable(CommandSender p, String text, String suggestable, String hover, String command) {
		TextComponent fullMessage = new TextComponent(Strings.colorize(text));
		TextComponent suggestableMessage = new TextComponent(Strings.colorize(suggestable));

		fullMessage.addExtra(suggestableMessage);

		suggestableMessage.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Strings.colorize(hover)).create()));
		// A slash is prepended here, so callers pass the command without one; passing "/clan"
		// would yield "//clan".
		suggestableMessage.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/" + command));

		p.spigot().sendMessage(fullMessage);
	}

	/**
	 * Works like textSuggestable, but a click sends the command at once.
	 */
	public static void textRunnable(CommandSender p, String text, String runnable, String hover, String command) {
		TextComponent fullMessage = new TextComponent(Strings.colorize(text));
		TextComponent runnableMessage = new TextComponent(Strings.colorize(runnable));

		fullMessage.addExtra(runnableMessage);

		runnableMessage.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Strings.colorize(hover)).create()));
		runnableMessage.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + command));

		p.spigot().sendMessage(fullMessage);
	}

	/**
	 * Note the parameter order: text2 comes after hover but is shown after the runnable part. For
	 * example, (p, "Join ", "[here]", "Click to join", " now", "clan join x") shows "Join [here]
	 * now", and clicking "[here]" runs "/clan join x".
	 */
	public static void textRunnable(CommandSender p, String text, String runnable, String hover, String text2, String command) {
		TextComponent fullMessage = new TextComponent(Strings.colorize(text));
		TextComponent restOfMessage = new TextComponent(Strings.colorize(text2));
		TextComponent runnableMessage = new TextComponent(Strings.colorize(runnable));

		fullMessage.addExtra(runnableMessage);
		fullMessage.addExtra(restOfMessage);

		runnableMessage.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Strings.colorize(hover)).create()));
		runnableMessage.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + command));

		p.spigot().sendMessage(fullMessage);
	}

	/**
	 * Builds two clickable segments, each with its own tooltip and command, with text2 between
	 * them. Pairs are matched by position: runnable with hover and command, and runnable2 with
	 * hover2 and command2.
	 */
	public static void textRunnable(CommandSender p, String text, String runnable, String text2, String runnable2, String hover,
			String hover2, String command, String command2) {
		TextComponent fullMessage = new TextComponent(Strings.colorize(text));
		TextComponent runnableMessage = new TextComponent(Strings.colorize(runnable));
		TextComponent restOfMessage = new TextComponent(Strings.colorize(text2));
		TextComponent runnableMessage2 = new TextComponent(Strings.colorize(runnable2));

		fullMessage.addExtra(runnableMessage);
		fullMessage.addExtra(restOfMessage);
		fullMessage.addExtra(runnableMessage2);

		runnableMessage.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Strings.colorize(hover)).create()));
		runnableMessage.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + command));
		runnableMessage2.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Strings.colorize(hover2)).create()));
		runnableMessage2.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + command2));

		p.spigot().sendMessage(fullMessage);
	}

	/**
	 * Works like the two-command overload, with text3 appended after the second clickable segment.
	 * Neither trailing plain segment carries a hover or click action.
	 */
	public static void textRunnable(CommandSender p, String text, String runnable, String text2, String runnable2, String text3,
			String hover, String hover2, String command, String command2) {
		TextComponent fullMessage = new TextComponent(Strings.colorize(text));
		TextComponent runnableMessage = new TextComponent(Strings.colorize(runnable));
		TextComponent restOfMessage = new TextComponent(Strings.colorize(text2));
		TextComponent runnableMessage2 = new TextComponent(Strings.colorize(runnable2));
		TextComponent restOfMessage2 = new TextComponent(Strings.colorize(text3));

		fullMessage.addExtra(runnableMessage);
		fullMessage.addExtra(restOfMessage);
		fullMessage.addExtra(runnableMessage2);
		fullMessage.addExtra(restOfMessage2);

		runnableMessage.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Strings.colorize(hover)).create()));
		runnableMessage.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + command));
		runnableMessage2.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Strings.colorize(hover2)).create()));
		runnableMessage2.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + command2));

		p.spigot().sendMessage(fullMessage);
	}

}
