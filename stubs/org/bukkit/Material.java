// Stand-in for the Bukkit API: the item kinds that config.yml and the tests use.
package org.bukkit;

public enum Material
{
	IRON_SWORD, BREAD, BOW;

	public static Material getMaterial(String name)
	{
		// An unknown name throws here, unlike Bukkit, which returns null.
		return valueOf(name);
	}
}
