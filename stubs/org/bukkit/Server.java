// Stand-in for the Minecraft server that hosts the plug-in; README.md lists its actions.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Object> description;
	private final JavaPlugin plugin;

	public Server(File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.server = this;
		description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		pluginsFolder.mkdirs();
		plugin.onEnable();
		log("Enabled " + description.get("name") + " " + description.get("version"));
	}

	public static void main(String[] args) throws Exception {
		new Server(new File("plugins")).run(new InputStreamReader(System.in));
	}

	public void run(Reader input) {
		Scanner lines = new Scanner(input);
		while (lines.hasNextLine()) {
			handle(lines.nextLine().trim());
		}
		plugin.onDisable();
		log("Disabled " + description.get("name"));
	}

	private synchronized void handle(String line) {
		String[] words = line.split(" +");
		try {
			String label = words[1].substring(1);
			// The console here is a plain sender that is never op, so it has no permissions,
			// whereas Bukkit's console is op.
			CommandSender sender = words[0].equals("console") ? new CommandSender("console") : getPlayer(words[0]);
			if (!words[1].startsWith("/")) {
				act((Player) sender, words);
			} else if (((Map<?, ?>) description.get("commands")).containsKey(label)) {
				plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
			}
		} catch (RuntimeException e) {
			log("error: " + e);
		}
	}

	private void act(Player player, String[] words) {
		switch (words[1]) {
		case "op":
			player.setOp(true);
			break;
		case "tp":
			player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			break;
		case "sign":
			SignChangeEvent sign = new SignChangeEvent(player, Arrays.copyOf((words[5] + "|||").split("\\|", -1), 4));
			if (call(sign)) {
				block(words).set(Material.SIGN_POST, new Sign(sign.getLines()));
			}
			break;
		case "click":
			call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(words)));
			break;
		case "break":
			if (call(new BlockBreakEvent(block(words), player))) {
				block(words).set(Material.AIR, null);
			}
			break;
		case "drop":
			call(new PlayerDropItemEvent(player));
			break;
		case "slot":
			call(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2])));
			break;
		case "kill":
			Player victim = getPlayer(words[2]);
			victim.setKiller(player == victim ? null : player);
			call(new PlayerDeathEvent(victim, words[2] + " was slain by " + player.getName()));
		}
	}

	private Block block(String[] words) {
		return world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
	}

	private boolean call(Event event) {
		pluginManager.callEvent(event);
		log(event + (event.isCancelled() ? " cancelled" : " done"));
		return !event.isCancelled();
	}

	/**
	 * Unlike Bukkit, whose getPlayer returns null for anyone not online, any name here makes a
	 * player on first use at 0 64 0.
	 */
	public Player getPlayer(String name) {
		return players.computeIfAbsent(name, key -> new Player(key, new Location(world, 0, 64, 0)));
	}

	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public void log(String message) { System.out.println(message); }
}
