// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private Material type = Material.AIR;
	private Sign state;

	public Material getType() { return type; }
	/**
	 * Null unless a sign was set, whereas Bukkit always returns a state.
	 */
	public Sign getState() { return state; }

	public void set(Material type, Sign state) {
		this.type = type;
		this.state = state;
	}
}
