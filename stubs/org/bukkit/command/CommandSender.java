// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
	private final String name;
	private boolean op;

	public CommandSender(String name) { this.name = name; }
	public String getName() { return name; }
	public void setOp(boolean op) { this.op = op; }
	/**
	 * Grants any permission to ops alone, whereas Bukkit resolves each node from its default and
	 * from granted permissions.
	 */
	public boolean hasPermission(String permission) { return op; }
	public void sendMessage(String message) { Bukkit.getServer().log("to " + name + ": " + message); }
}
