// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only the members IndoorsCore and the console server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {

	final Map<String, Object> values = new LinkedHashMap<>();
	final FileConfigurationOptions options = new FileConfigurationOptions();
	FileConfiguration defaults;

	abstract String saveToString(Map<String, Object> values);

	/**
	 * A path is one flat key here, while Bukkit reads a dotted path through nested sections; a
	 * missing key falls back to the defaults.
	 */
	Object get(String path) {
		Object value = values.get(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean bool && bool;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> raw) for (Object element : raw) list.add(String.valueOf(element));
		return list;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public FileConfigurationOptions options() {
		return options;
	}

	//with copyDefaults the defaults missing from this file are written too
	public void save(File file) throws IOException {
		Map<String, Object> written = new LinkedHashMap<>();
		if (options.copyDefaults && defaults != null) written.putAll(defaults.values);
		written.putAll(values);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), saveToString(written));
	}
}
