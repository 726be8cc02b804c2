// Stand-in for a Bukkit event; the ones the plugin cancels use the flag here.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	/**
	 * Every event can be cancelled here; in Bukkit only Cancellable ones can.
	 */
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
