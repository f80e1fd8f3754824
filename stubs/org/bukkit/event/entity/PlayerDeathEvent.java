// Stand-in for Bukkit's PlayerDeathEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDeathEvent extends Event {
	private String deathMessage;

	public PlayerDeathEvent(Player player, String deathMessage) {
		super(player);
		this.deathMessage = deathMessage;
	}

	public Player getEntity() { return getPlayer(); }
	public void setDeathMessage(String deathMessage) { this.deathMessage = deathMessage; }

	@Override
	public String toString() { return super.toString() + " " + deathMessage; }
}
