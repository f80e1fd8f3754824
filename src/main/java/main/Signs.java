/*
 * Turns signs whose first line reads "slapper" into coloured Join, Leave or Shop signs, reacts to
 * right-clicks on them, and blocks item moves in the shop inventory. onSignInteract matches the
 * exact coloured text that onSignChange writes, ignoring case. Changing a colour or word in one
 * handler therefore needs the same change in the other. A join sign reads its arena number from
 * the third line. The constructor stores the plugin in GameListener's static field.
 */
package main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Signs implements Listener {
	
	static Slapper plugin;
	ChatColor dg = ChatColor.DARK_GREEN;
	ChatColor g = ChatColor.GREEN;
	ChatColor r = ChatColor.RED;
	
	
	public Signs(Slapper plugin){
		GameListener.plugin = plugin;
		
	}
	
	/*
	Slapper:

	[Slapper]
	Join
	#
	[Slapper]
	Leave
	[Slapper]
	Shop
	*/
	@EventHandler
	public void onSignChange(SignChangeEvent e){
		// Only a first line equal to "slapper" in any case, without brackets, is handled. Each of
		// the three checks below runs independently on the second line.
		if(e.getLine(0).equalsIgnoreCase("slapper")){
			if(e.getLine(1).equalsIgnoreCase("join")){
				// if line 1 == join, change text to green
				if(e.getPlayer().hasPermission("slapper.admin")){
					e.setLine(0, g + "Slapper");
					e.setLine(1, g + "Join");
				}
				else{
					e.getPlayer().sendMessage(r + "You don't have permission!");
				}
			}
			if(e.getLine(1).equalsIgnoreCase("leave")){
				// if line 1 == leave, change to red;
				if(e.getPlayer().hasPermission("slapper.admin")){
					e.setLine(0, g + "Slapper");
					e.setLine(1, r + "Leave");
				}
				else{
					e.getPlayer().sendMessage(r + "You don't have permission!");
				}
			}
			if(e.getLine(1).equalsIgnoreCase("shop")){
				// if line 1 == shop, change to dark green
				if(e.getPlayer().hasPermission("slapper.admin")){
					e.setLine(0, g + "Slapper");
					e.setLine(1, dg+"Shop");
				}
				else{
					e.getPlayer().sendMessage(r + "You don't have permission!");
				}
			}
		}
		
	}

	/**
	 * Only its title is used, by onInventoryClick. The shop that players actually open is built
	 * fresh in onSignInteract with the same title.
	 */
	public static Inventory shop = Bukkit.createInventory(null, 9, "Shop!");
	 
	/**
	 * Same helper as in GameListener: one named item with a single lore line is put into the given
	 * slot.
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
	public void onInventoryClick(final InventoryClickEvent event) {
	    Player player = (Player) event.getWhoClicked(); // The player that clicked the item
	    ItemStack clicked = event.getCurrentItem(); // The item that was clicked
	    Inventory inventory = event.getInventory(); // The inventory that was clicked in
	    // Inventories are matched by title only, so any inventory titled "Shop!" counts, including
	    // GameListener.shop.
	    if (inventory.getName().equals(shop.getName())) { // The inventory we want to check
	    	// getCurrentItem() can be null, for example when the click lands outside the window,
	    	// so each type test checks for null first.
	    	if(clicked != null && clicked.getType() == Material.STICK){
	    		event.setCancelled(true);
		        player.closeInventory();
		        player.sendMessage("Feature coming soon!!");
	    	}
	    	
	        else if (clicked != null && clicked.getType() == Material.RAW_FISH) {
	            event.setCancelled(true);
	            player.closeInventory();
	            player.sendMessage("Feature coming soon!!");
	        }
	        else {
	            // Every branch cancels the click, closes the view and sends the same text, so no
	            // item can be taken out of the shop.
	            event.setCancelled(true);
	            player.closeInventory();
	            player.sendMessage("Feature coming soon!!");
	        }
	    
	}
	}
	
	@EventHandler
	public void onSignInteract(PlayerInteractEvent e){
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
			// For RIGHT_CLICK_BLOCK the clicked block is present. The state test accepts any sign
			// block.
			if (e.getClickedBlock().getState() instanceof Sign) {
				Player p = e.getPlayer();
				Sign s =(Sign) e.getClickedBlock().getState();
				if(s.getLine(0).equalsIgnoreCase(g + "Slapper")){
					if(s.getLine(1).equalsIgnoreCase(g+"Join")){
						// Line 2 holds the arena id
						int arena = Integer.parseInt(s.getLine(2));
						ArenaManager.getManager().addPlayer(p, arena);
						// The welcome is sent after addPlayer returns, whatever addPlayer did.
						p.sendMessage(g +"Welcome to slapper arena " + arena + "!");
					}
					if(s.getLine(1).equalsIgnoreCase(r+"Leave")){
						ArenaManager.getManager().removePlayer(p);
						p.sendMessage(r + "You left the arena!");
					}
					if(s.getLine(1).equalsIgnoreCase(dg+"Shop")){
						
						
						// A new two-item inventory is built on every click. Its "Shop!" title is
						// what lets onInventoryClick recognise it.
						Inventory shop = Bukkit.createInventory(null, 9, "Shop!");
						
						ChatColor b = ChatColor.BLUE;
						ChatColor gray = ChatColor.GRAY;
						createDisplay(Material.STICK,shop,0,"Beating Stick", g + "$0 " + gray + "- Default slapping device!");
						createDisplay(Material.RAW_FISH,shop,1, b + "Wet Fish",g + "$50 " + gray + "- Stinkiest of Weapons!");
						p.openInventory(shop);
					}
				}
			}
		}
	}
	
}
