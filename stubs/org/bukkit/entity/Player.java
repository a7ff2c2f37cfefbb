// Stand-in for the Bukkit API: a player, who prints what he is told and what happens to him.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender
{
	private final String name;
	private final List<String> permissions;
	private String displayName;

	public Player(String name, String... permissions)
	{
		this.name = name;
		this.permissions = List.of(permissions);
		displayName = name;
	}

	public String getName()
	{
		return name;
	}

	public boolean hasPermission(String permission)
	{
		return permissions.contains(permission);
	}

	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message);
	}

	public PlayerInventory getInventory()
	{
		// The inventory here only prints each item it gets, unlike Bukkit, where addItem stores
		// the items.
		return item -> sendMessage("receives " + item);
	}

	public World getWorld()
	{
		return new World("world");
	}

	public void teleport(Location location)
	{
		sendMessage("is now at " + location);
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
		sendMessage("is now named " + displayName);
	}
}
