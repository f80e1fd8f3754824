/*
 * Handles arena-related server events: it rewrites death messages for players in a game, can block
 * item drops, and guards Slapper signs and in-game block breaking. It also keeps a static "Shop!"
 * inventory and a static list of player names that add() fills and a delayed task empties. The
 * static plugin field is set by this constructor and by the Signs constructor. It must be set
 * before add() schedules a task or onItemDrop reads the config. ArenaManager.isInGame decides
 * whether the in-game rules apply.
 */
package main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GameListener implements Listener{
	ChatColor r = ChatColor.RED;
	static List<String> players= new ArrayList<String>();
	
	
	static Slapper plugin;
	public GameListener(Slapper plugin) {
		GameListener.plugin =plugin;
	}
	
	public static Inventory shop = Bukkit.createInventory(null, 9, "My custom Inventory!");
	
	static {
		// Static initializers run in textual order, so this replaces the inventory made by the
		// field initializer above with a 9-slot one that holds three items.
		shop = Bukkit.createInventory(null, 9, "Shop!");
		
		ChatColor g = ChatColor.GREEN;
		ChatColor b = ChatColor.BLUE;
		ChatColor r =ChatColor.RED;
		ChatColor gray = ChatColor.GRAY;
		createDisplay(Material.STICK,shop,0,"Beating Stick", g + "$0 " + gray + "- Default slapping device!");
		createDisplay(Material.RAW_FISH,shop,1, b + "Wet Fish",g + "$50 " + gray + "- Stinkiest of Weapons!");
		createDisplay(Material.STRING,shop,2, r + "Satins Whip",g + "$300 " + gray + "- Satins weapon of choice!");
	}
	/**
	 * Builds one item with a display name and a single lore line, then puts it into the given
	 * slot, overwriting whatever was there.
	 */
	public static void createDisplay(Material material, Inventory inv,int Slot, String name,String lore ){
	ItemStack item =new ItemStack(material);
	ItemMeta meta = item.getItemMeta();
	meta.setDisplayName(name);
	ArrayList<String> Lore =new ArrayList<String>();
	Lore.add(lore);
	meta.setLore(Lore);
	item.setItemMeta(meta);
	inv.setItem(Slot, item);
	
}
	
	@EventHandler 
	public void onDeath(PlayerDeathEvent e){
		// getKiller() is null when no player caused the death, for example a fall, so killer stays
		// null.
		String killer=e.getEntity().getKiller()==null?null:e.getEntity().getKiller().getName();
		String killed=e.getEntity().getPlayer().getName();
		// Only deaths inside a game are handled; the player is taken out of the arena before the
		// message is chosen.
		if(ArenaManager.getManager().isInGame(e.getEntity())){
			ArenaManager.getManager().removePlayer(e.getEntity());
			// With no killer the value is forced to 0, so the generic message is used. Otherwise,
			// for example, 0.7 * 3 = 2.1 truncates to 2, which picks the "off the map" text.
			int random =killer==null?0:(int)(Math.random() * 3);
			if (random == 1) {
				e.setDeathMessage(r +killer+ " slapped the poop out of "+killed);
			}
			else if(random==2){
				e.setDeathMessage(r +killed+" was slapped by off the map by " +killer);
			}
			else{
				e.setDeathMessage(r +killed + " has died!");
			}
		}
	}
	
	// Tracks the player name for 100 ticks
	public static void add(Player p) {
		final String name = p.getName();
		// A List allows duplicates, so two calls within 100 ticks store the name twice, and each
		// scheduled task removes one copy.
		players.add(name);
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			
			@Override
			public void run() {
				players.remove(name);
			}
		}, 100);
	}
	
	
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e){
		Player p =e.getPlayer();
		// When the setting is false, this handler leaves the event's cancelled state unchanged.
		if(plugin.getConfig().getBoolean("slapper.settings.BlockItemDrops")){
			if(ArenaManager.getManager().isInGame(p)){
				// Make sure player can't drop items while in game
				e.setCancelled(true);
			}
			else{
				// This clears any cancellation that was already set on the event for players
				// outside a game.
				e.setCancelled(false);
			}
		}
	}
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e){
		
		Block b = e.getBlock();
		if (b.getType() == Material.SIGN || b.getType() == Material.SIGN_POST || b.getType() == Material.WALL_SIGN) {
			Sign s = (Sign) b.getState();
			// The comparison includes the green colour code that Signs.onSignChange writes, so
			// only converted signs are protected.
			if (s.getLine(0).equalsIgnoreCase(ChatColor.GREEN + "Slapper")) {
				Player p = e.getPlayer();
				if (p.hasPermission("ss.admin")) {
					p.sendMessage("Slapper sign Broken!");
				} else {
					e.setCancelled(true);
					p.sendMessage(ChatColor.RED
							+ "You don't have permmision to break Slapper Signs!!");
				}
			}

		}

		// This check runs for every broken block, independently of the sign check above, so it
		// also cancels breaks by admins who are in a game.
		Player p = e.getPlayer();
		if (ArenaManager.getManager().isInGame(p)) {
			e.setCancelled(true);
		}
	}
}
