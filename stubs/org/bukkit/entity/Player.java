// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
	private Location location;
	private Inventory openInventory;
	private Player killer;

	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}

	public Player getPlayer() { return this; }
	public Location getLocation() { return location; }

	/**
	 * No PlayerTeleportEvent fires and nothing is returned, unlike Bukkit.
	 */
	public void teleport(Location location) {
		this.location = location;
		Bukkit.getServer().log(getName() + " teleported to " + location);
	}

	public Inventory getOpenInventory() { return openInventory; }

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		Bukkit.getServer().log(getName() + " opened " + inventory);
	}

	/**
	 * Fires no InventoryCloseEvent, unlike Bukkit.
	 */
	public void closeInventory() {
		if (openInventory != null) {
			Bukkit.getServer().log(getName() + " closed " + openInventory.getName());
		}
		openInventory = null;
	}

	public Player getKiller() { return killer; }
	public void setKiller(Player killer) { this.killer = killer; }
}
