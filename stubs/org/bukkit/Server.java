// Stand-in for a Bukkit server and its plugin manager; it reads "join NAME [PERMISSION...]" and "NAME /COMMAND [ARGS...]".
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	public static Server running;
	private final List<Listener> listeners = new ArrayList<>();

	public Server getPluginManager()
	{
		// Returns the server itself here, unlike Bukkit, where getPluginManager gives a separate
		// PluginManager.
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		// The plugin argument is ignored here, unlike Bukkit, which registers the listener's
		// handlers under that plugin.
		listeners.add(listener);
	}

	public static void main(String[] args) throws Exception
	{
		running = new Server();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> commands = (Map) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Map<String, Player> players = new HashMap<>();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine())
		{
			String[] words = in.nextLine().trim().split(" +");
			try
			{
				String name = words[1].substring(1);
				if(words[0].equals("join"))
				{
					players.put(words[1], new Player(words[1], Arrays.copyOfRange(words, 2, words.length)));
					for(Listener listener : running.listeners)
					{
						for(Method method : listener.getClass().getMethods())
						{
							if(method.isAnnotationPresent(EventHandler.class))
								method.invoke(listener, new PlayerJoinEvent(players.get(words[1])));
						}
					}
				}
				else if(commands.containsKey(name) && !plugin.onCommand(players.get(words[0]), new Command(name), name, Arrays.copyOfRange(words, 2, words.length)))
					players.get(words[0]).sendMessage(commands.get(name).get("usage"));
			}catch (Exception e)
			{
				System.out.println("[" + words[0] + "] " + e);
			}
		}
	}
}
