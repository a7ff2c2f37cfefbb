// Stand-in for the Bukkit API, with SnakeYAML; a path is one literal key.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration
{
	private final Map<String, Object> values = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration configuration = new YamlConfiguration();
		try(FileReader reader = new FileReader(file))
		{
			Map<String, Object> values = new Yaml().load(reader);
			if(values != null)
				configuration.values.putAll(values);
		}catch (IOException e)
		{
			// A missing file: empty.
		}
		return configuration;
	}

	public String getString(String path)
	{
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(values.get(path));
	}

	public int getInt(String path)
	{
		return values.get(path) instanceof Number number ? number.intValue() : 0;
	}

	public double getDouble(String path)
	{
		return values.get(path) instanceof Number number ? number.doubleValue() : 0;
	}

	public void set(String path, Object value)
	{
		// A null value is kept as a key mapped to null here, unlike Bukkit, where setting null
		// removes the key.
		values.put(path, value);
	}

	public void save(File file) throws IOException
	{
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml().dump(values));
	}
}
