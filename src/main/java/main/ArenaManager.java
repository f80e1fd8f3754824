/*
 * Keeps numbered arena spawn points both in a map and in the plugin config under slapper.arenas,
 * and remembers where each joining player stood so removePlayer can send them back there.
 * createArena and removeArena change the map and the config together and save at once, while
 * loadGames fills the map from the config. getManager returns the last instance built, or null
 * before any is built.
 */
package main;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class ArenaManager {
	private static ArenaManager manager;
	private final Slapper plugin;
	private final Map<Integer, Location> arenas = new HashMap<Integer, Location>();
	// Where each player in an arena stood before joining
	private final Map<String, Location> players = new HashMap<String, Location>();

	public ArenaManager(Slapper plugin) {
		this.plugin = plugin;
		manager = this;
	}

	public static ArenaManager getManager() {
		return manager;
	}

	public void loadGames() {
		ConfigurationSection section = plugin.getConfig().getConfigurationSection("slapper.arenas");
		if (section == null) {
			return;
		}
		for (String id : section.getKeys(false)) {
			// A key that is not a number makes parseInt throw, which stops the load part way, and
			// a world name the server does not know leaves the location's world null.
			arenas.put(Integer.parseInt(id), new Location(plugin.getServer().getWorld(section.getString(id + ".world")),
					section.getDouble(id + ".x"), section.getDouble(id + ".y"), section.getDouble(id + ".z")));
		}
	}

	public void createArena(Location l) {
		// The new id is one above the highest in use, so arenas 1 and 3 give 4, and gaps are not
		// filled.
		int id = arenas.isEmpty() ? 1 : Collections.max(arenas.keySet()) + 1;
		arenas.put(id, l);
		String path = "slapper.arenas." + id;
		plugin.getConfig().set(path + ".world", l.getWorld().getName());
		// Coordinates are floored to whole blocks, so x 50.7 is saved, and later loaded, as 50.
		plugin.getConfig().set(path + ".x", l.getBlockX());
		plugin.getConfig().set(path + ".y", l.getBlockY());
		plugin.getConfig().set(path + ".z", l.getBlockZ());
		plugin.saveConfig();
	}

	public void addPlayer(Player p, int id) {
		if (!arenas.containsKey(id)) {
			p.sendMessage(ChatColor.RED + "Arena " + id + " does not exist!");
			return;
		}
		players.put(p.getName(), p.getLocation());
		p.teleport(arenas.get(id));
	}

	public void removePlayer(Player p) {
		Location back = players.remove(p.getName());
		if (back != null) {
			p.teleport(back);
		}
	}

	public boolean isInGame(Player p) {
		return players.containsKey(p.getName());
	}

	public void removeArena(int id) {
		arenas.remove(id);
		plugin.getConfig().set("slapper.arenas." + id, null);
		plugin.saveConfig();
	}
}
