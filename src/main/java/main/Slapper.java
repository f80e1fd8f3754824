/*
 * Plugin entry point. onEnable prepares the data folder and config, creates ArenaManager and loads
 * saved games, registers the GameListener and Signs listeners, and adds config defaults. onCommand
 * serves the /slapper subcommands create, join, leave, remove, reload, setlobby and lobby. Arena
 * work goes to ArenaManager, and the lobby position is kept under slapper.lobby in the config.
 * onDisable writes the in-memory config to disk.
 */
package main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Slapper extends JavaPlugin {
	
	static{
		Inventory shop = Bukkit.createInventory(null, 18, ChatColor.YELLOW+"Shop!");
		ChatColor g = ChatColor.GREEN;
		ChatColor b = ChatColor.BLUE;
		ChatColor gray =ChatColor.GRAY;
		createDisplay(Material.STICK,shop,0,"Beating Stick", g+"$0 " +gray + "- Default slapping device!");
		createDisplay(Material.RAW_FISH,shop,1, b+"Wet Fish",g+"$50 "+gray + "- Stinkiest of Weapons!");
	}
	/**
	 * Same helper as in the listener classes: a named item with one lore line is put into the
	 * given slot.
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
	@Override
	public void onEnable(){
		// mkdir creates only the single plugin folder, which is enough because its parent already
		// exists.
		if (!getDataFolder().exists()) {
			getDataFolder().mkdir();
		}
		if (getConfig() == null) { //If config doesn't already exist, we save the default one from our jar file
			saveDefaultConfig();
		}
		// ArenaManager is constructed with this plugin first, then its saved games are loaded. The
		// listeners, which query it, are registered only afterwards.
		new ArenaManager(this);
		ArenaManager.getManager().loadGames();
		getServer().getPluginManager().registerEvents(new GameListener(this), this);
		getServer().getPluginManager().registerEvents(new Signs(this), this);
		
		// addDefault values are returned by lookups such as getBoolean when the key is absent from
		// the loaded file.
		getConfig().addDefault("slapper.settings.BlockItemDrops", true);
		
		getConfig().addDefault("slapper.settings.JumpBoost", false);
		getConfig().addDefault("slapper.settings.JumpBoost.Duration", 5000);
		getConfig().addDefault("slapper.settings.JumpBoost.Level", 1);
		
		getConfig().addDefault("slapper.settings.SpeedBoost", false);
		getConfig().addDefault("slapper.settings.SpeedBoost.Duration", 5000);
		getConfig().addDefault("slapper.settings.SpeedBoost.Level", 1);
		
		getConfig().addDefault("slapper.settings.DamageResistance", false);
		getConfig().addDefault("slapper.settings.DamageResistance.Duration", 15);
		getConfig().addDefault("slapper.settings.DamageResistance.Level", 1);
	}
	@Override
	public void onDisable(){
		// saves previous session
	    saveConfig();
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// The console is rejected before the command name is even checked, because every
		// subcommand needs a player location or teleport.
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED + "Only players may execute this!");
			return true;
		}
		Player p = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("slapper")){
			ChatColor r = ChatColor.RED;
			ChatColor g = ChatColor.GREEN;
			ChatColor y = ChatColor.YELLOW;
			ChatColor w = ChatColor.WHITE;
			
			
			String prefix = r + "[" + y + "Slapper" + r + "] " + w;
			
			if(args.length == 0){
				p.sendMessage(r + "Need more args!");
				return true;
			}
			// Admin subcommands test the permission in the same condition. Without it, "create"
			// matches no branch and ends at the final "Error!".
			if(args[0].equalsIgnoreCase("create") && sender.hasPermission("ss.admin")){
				ArenaManager.getManager().createArena(p.getLocation());
				
				p.sendMessage(prefix + g + "Created arena at " + y + p.getLocation().toString());
				// Printing location ^^
				return true;
			}
			if(args[0].equalsIgnoreCase("join")){
			
				// Exactly two arguments are needed. For example, "/slapper join 2" joins arena 2,
				// and "/slapper join x" gets "Invalid arena ID".
				if(args.length != 2){
					p.sendMessage(prefix + r + "Insuffcient arguments!");
					return true;
				}
				
				int num = 0;
				
				try {
					num = Integer.parseInt(args[1]);
				}
				catch (NumberFormatException e) {
					p.sendMessage(prefix + r + "Invalid arena ID");
					return true;
				}
				
				// No confirmation is sent here; any feedback comes from ArenaManager.
				ArenaManager.getManager().addPlayer(p,num);
				
				return true;
			}
			if(args[0].equalsIgnoreCase("leave")){
				ArenaManager.getManager().removePlayer(p);
				p.sendMessage(prefix + "You have left the arena!");
				return true;
			}
			if(args[0].equalsIgnoreCase("remove") && sender.hasPermission("ss.admin")){
				if(args.length != 2){
					p.sendMessage(prefix + r + "Insuffcient arguments!");
					return true;
				}
				
				int num = 0;
				
				try {
					num = Integer.parseInt(args[1]);
				}
				catch (NumberFormatException e) {
					p.sendMessage(prefix + r + "Invalid arena ID");
					return true;
				}
				
				ArenaManager.getManager().removeArena(num);
				
				return true;
			}
			// reload and setlobby are matched case-sensitively with equals, unlike the other
			// subcommands. Both fall through to the final return.
			if(args[0].equals("reload") && sender.hasPermission("ss.admin")) {
	            reloadConfig();
	            sender.sendMessage(prefix + g + "Slapper Config Reloaded!");
	            
	            
	            
	        }
			else if(args[0].equals("setlobby") && sender.hasPermission("ss.admin")) {
	            
	            	// Block coordinates are stored as integers, so a stand position of 10.7 saves
	            	// as 10. Nothing is written to disk until onDisable, so a reload before then
	            	// reads the file back and drops the new lobby.
	            	getConfig().set("slapper.lobby.world", p.getLocation().getWorld().getName());
	                getConfig().set("slapper.lobby.x", p.getLocation().getBlockX());
	                getConfig().set("slapper.lobby.y", p.getLocation().getBlockY());
	                getConfig().set("slapper.lobby.z", p.getLocation().getBlockZ());
	                getConfig().set("slapper.lobby.pitch", p.getLocation().getPitch());
	                getConfig().set("slapper.lobby.yaw", p.getLocation().getYaw());
	           
	                
	            
	            
	            sender.sendMessage(prefix + "Slapper lobby set!");
	        }
			else if(args[0].equalsIgnoreCase("lobby")){
				// The section is missing until setlobby has run at least once.
				if(getConfig().getConfigurationSection("slapper.lobby") == null) {
	                p.sendMessage(ChatColor.RED + "The lobby location has not yet been set!");
	                return true;
	            }
				
				World lobbyWorld = Bukkit.getServer().getWorld(getConfig().getString("slapper.lobby.world"));
	            double wx = getConfig().getDouble("slapper.lobby.x");
	            double wy = getConfig().getDouble("slapper.lobby.y");
	            double wz = getConfig().getDouble("slapper.lobby.z");
	            float wpitch = (float)getConfig().getDouble("slapper.lobby.pitch");
	            float wyaw = (float)getConfig().getDouble("slapper.lobby.yaw");
	            // Stored integers come back as doubles, for example 10 becomes 10.0, which is the
	            // block's corner rather than its centre.
	            Location l = new Location(lobbyWorld, wx, wy, wz);
	            l.setPitch(wpitch);
	            l.setYaw(wyaw);
	            p.teleport(l);
	            p.sendMessage(ChatColor.GREEN + "Welcome to slapper lobby!");
				
			}
			else sender.sendMessage(prefix + "Error!");
			
			
		}
		
		// Always returning true stops Bukkit from printing the command's usage text.
		return true;
	}
}
