// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin
{
	public Logger getLogger()
	{
		// This is a plain class-named logger, without the plugin-name prefix that Bukkit adds.
		return Logger.getLogger(getClass().getName());
	}

	public Server getServer()
	{
		return Server.running;
	}

	public void onEnable()
	{
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		return false;
	}
}
