// Stand-in for the Bukkit API: chat colours, printing their codes.
package org.bukkit;

public enum ChatColor
{
	GREEN, BLUE, RED, DARK_GREEN, RESET;

	public String toString()
	{
		return "\u00a7" + "a9c2r".charAt(ordinal());
	}
}
