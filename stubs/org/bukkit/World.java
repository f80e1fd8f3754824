// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }

	public Block getBlockAt(int x, int y, int z) {
		// Unlike Bukkit, gives a blank Block cached per coordinate rather than real world data.
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block());
	}
}
