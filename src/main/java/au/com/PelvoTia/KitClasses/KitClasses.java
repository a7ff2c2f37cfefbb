/*
 * Bukkit plugin that lets players pick a class and a race defined in a shared YAML config, then
 * records each choice in that player's own YAML file. The shared config is read once when the
 * plugin object is built, while the user file is reloaded on every command and every login. Class
 * joins hand out the configured items, race joins can later teleport the player to that race's
 * spawn, and logins either remind players of a missing choice or add their race to their display
 * name.
 */
package au.com.PelvoTia.KitClasses;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class KitClasses extends JavaPlugin implements Listener {
	/**
	 * The path is relative to the server's working directory, and the file is loaded only once
	 * here, so later edits on disk are not seen by this object.
	 */
	File configFile = new File("plugins/MoW/config.yml");
	YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
	
	public void onEnable()
	{
		// The Classes and Races keys hold display text. They are separate from the numbered Class
		// and Race entries that commands match against.
		getLogger().info(ChatColor.GREEN + "MoW [Mine of Warcraft] loaded with: " + config.getString("Classes") + " and Races: " + config.getString("Races"));
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	/**
	 * The items and amount arrays run in parallel, pairing the name at each index with its count.
	 * The amount array must be at least as long as items.
	 */
	public void giveKit(String[] items, int[] amount, Player player)
	{
		int i = 0;
		while(i < items.length)
		{
			player.getInventory().addItem(new ItemStack(Material.getMaterial(items[i]), amount[i]));
			i++;
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(!(sender instanceof Player))
			return false;
		Player player = (Player) sender;
		// The file is keyed by the lower-cased name, so "Steve" and "steve" share one file.
		File userFile = new File("plugins/MoW/users/" + player.getName().toLowerCase() + ".yml");
		YamlConfiguration userData = YamlConfiguration.loadConfiguration(userFile);
		
		// All four commands need race.join. Without it the method returns false, which Bukkit
		// treats as a request to show the command's usage.
		if(sender.hasPermission("race.join"))
		{
			if(cmd.getName().equalsIgnoreCase("class"))
			{
				boolean CanDoJoin;
				if(userData.getString("Class") == null)
					CanDoJoin = true;
				else
				{ 
					if(config.getBoolean("OneClassEver") == true)
						CanDoJoin = true;
					else
						CanDoJoin = false;
				}
				CanDoJoin = true;
				if(CanDoJoin != false)
				{
					if(args.length == 0)
						return false;
					// Exactly two arguments are needed, so a bare "class join" or one with extra
					// words falls through to false.
					if(args[0].equalsIgnoreCase("join") && args.length == 2)
					{
						int i = 0;
						// Slots Class0 through Class20 are scanned. An absent key yields null, and
						// equalsIgnoreCase(null) is false, so gaps are skipped.
						while(i <= 20)
						{
							if(args[1].equalsIgnoreCase(config.getString("Class" + i)))
							{
								sender.sendMessage("Joined class: " + args[1]);
								// The config's spelling is stored, not the typed one: typing
								// "mage" against Class3: Mage stores "Mage".
								userData.set("Class", config.getString("Class" + i));
								// The file is saved only when the class has an Items0 entry.
								// Otherwise the scan continues and the change is never written.
								if(config.getString("Class" + i) != null && config.getString("Class" + i + ".Items0") != null)
								{
									int i2 = 0;
									// Each ItemsN names a material, and its count comes from
									// ItemsN.Amount. getInt gives 0 when that key is absent.
									while(i2 <= 20)
									{
										if(config.getString("Class" + i + ".Items" + i2) != null)
										{
											player.getInventory().addItem(new ItemStack(Material.getMaterial(config.getString("Class" + i + ".Items" + i2)), config.getInt("Class" + i + ".Items" + i2 + ".Amount")));
										}
										i2++;
									}
									try
									{
										userData.save(userFile);
									}catch (IOException e)
									{
											e.printStackTrace();
									}
									return true;
								}
							}
							i++;
						}
					}
				}
			}
			if(cmd.getName().equalsIgnoreCase("race"))
			{
				if(args.length == 0)
					return false;
				if(args[0].equalsIgnoreCase("join") && args.length == 2)
				{
					int i = 0;
					while(i <= 20)
					{
						// This scans Race0 through Race20 the same way and saves on the first
						// match.
						if(args[1].equalsIgnoreCase(config.getString("Race" + i)))
						{
							sender.sendMessage("Joined race: " + config.getString("Race" + i));
							userData.set("Race", config.getString("Race" + i));
							try
							{
								userData.save(userFile);
							}catch (IOException e)
							{
								e.printStackTrace();
							}
							return true;
						}
						i++;
					}
				}
				if(args[0].equalsIgnoreCase("spawn"))
				{
					//Is In Race?
					if(userData.getString("Race") == null)
						return false;
					int i = 0;
					while(i <= 20)
					{
						if(userData.getString("Race").equalsIgnoreCase(config.getString("Race" + i)))
						{
							// Missing coordinates read as 0. The location uses the player's
							// current world, not a configured one.
							double x = config.getDouble("Race" + i + ".X");
							double y = config.getDouble("Race" + i + ".Y");
							double z = config.getDouble("Race" + i + ".Z");
							
							Location loc = new Location(player.getWorld(),x,y,z);
							player.teleport(loc);
							player.sendMessage("Teleported to races spawn");
							return true;
						}
						i++;
					}
				}
			}
			if(cmd.getName().equalsIgnoreCase("Classes"))
			{
				sender.sendMessage(ChatColor.GREEN + "Classes are: " + ChatColor.BLUE + config.getString("Classes"));
				return true;
			}
			if(cmd.getName().equalsIgnoreCase("races"))
			{
				sender.sendMessage(ChatColor.GREEN + config.getString("Races"));
				return true;
			}
		}
		return false;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();
		File userFile = new File("plugins/MoW/users/" + player.getName().toLowerCase() + ".yml");
		YamlConfiguration userData = YamlConfiguration.loadConfiguration(userFile);
		// Race is checked first, so a player with neither choice is only told about the race.
		if(userData.getString("Race") == null)
		{
			player.sendMessage(ChatColor.RED + "You are not in a race!");
			player.sendMessage(ChatColor.RED + "Please use /race join <race>  do /races for a list of races");
		}
		else if(userData.getString("Class") == null)
		{
			player.sendMessage(ChatColor.RED + "You are not in a class!");
			player.sendMessage(ChatColor.RED + "Please use /class join <class>  do /races for a list of class");
		}
		else if(userData.getString("Class") != null && userData.getString("Race") != null)
		{
			// The race is prefixed to whatever display name the player currently has.
			player.setDisplayName(ChatColor.DARK_GREEN + "<" + userData.getString("Race") + ">" + ChatColor.RESET + player.getDisplayName());
		}
	}
}
