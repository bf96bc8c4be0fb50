// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only the members IndoorsCore and the console server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	//empty where the file does not exist or can't be read
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.exists()) return new YamlConfiguration();
		try {
			return loadConfiguration(new FileReader(file, StandardCharsets.UTF_8));
		} catch (Exception e) {
			Bukkit.getLogger().severe("Cannot load " + file + ": " + e);
			return new YamlConfiguration();
		}
	}

	//closes the reader, as Bukkit does
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try (reader) {
			// Malformed YAML throws here, where Bukkit logs it and returns an empty configuration.
			Map<String, Object> loaded = new Yaml().load(reader);
			if (loaded != null) config.values.putAll(loaded);
		} catch (IOException e) {
			Bukkit.getLogger().severe("Cannot read configuration: " + e);
		}
		return config;
	}

	@Override
	String saveToString(Map<String, Object> values) {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(values);
	}
}
