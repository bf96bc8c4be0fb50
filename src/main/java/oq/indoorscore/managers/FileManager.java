/*
 * Loads, caches and saves the plugin's YAML files in its data folder. initDataFrom reads a file
 * and, when the jar bundles one of the same name, copies it out if absent and fills in missing
 * keys from it. reloadAllSettingsData runs this for the three configured names, caches each in
 * settingsList, writes it back, then points the plugin's shortcut fields at the cached copies.
 */
package oq.indoorscore.managers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import oq.indoorscore.IndoorsCore;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

	public IndoorsCore pl;
	
	public Map<String, FileConfiguration> settingsList = new HashMap<>();
	
	final String pluginConfigNames[] = new String[] { "settings", "messages", "leakyblocks" };
	
	public FileManager(IndoorsCore pl) {
		this.pl = pl;
	}

	/**
	 * Writes only a cached configuration; an unknown name is logged and nothing is saved.
	 */
	public void saveLocalData(String name) {
		
		if (!settingsList.containsKey(name)) {
			Bukkit.getLogger().info("Can't save "+name+" as it does not exist locally!");
			return;
		}
		
		try {
			settingsList.get(name).save(new File(pl.getDataFolder(), name+".yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void saveData(String name, FileConfiguration newData) {
		try {
			newData.save(new File(pl.getDataFolder(), name+".yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public FileConfiguration getLocalData(String name) {
		if (!settingsList.containsKey(name)) {
			Bukkit.getLogger().info("Can't get "+name+" as it does not exist locally!");
			return null;
		}
		return settingsList.get(name);
	}

	/**
	 * Reads fresh from disk and the jar on each call, without touching settingsList.
	 */
	public FileConfiguration getConcreteData(String name) {
		return initDataFrom(name);
	}

	public FileConfiguration initDataFrom(String name) {
		File dataFile = new File(pl.getDataFolder(), name + ".yml");

		FileConfiguration data = YamlConfiguration.loadConfiguration(dataFile);

		InputStream resourceStream = pl.getResource(name + ".yml");

		if (resourceStream != null) {

			// Passing false keeps an existing disk file; the bundled copy is written only when
			// none exists.
			if (!dataFile.exists()) pl.saveResource(name + ".yml", false);

			data = YamlConfiguration.loadConfiguration(dataFile);

			Reader defConfigStream= null;
			try {
				defConfigStream = new InputStreamReader(resourceStream, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			
			if (defConfigStream != null) {

				YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
				data.setDefaults(defConfig);
				// With copyDefaults on, keys present only in the bundled copy are added to data,
				// so the next save writes them to disk.
				data.options().copyDefaults(true);
			}
		}

		return data;

	}

	public void reloadAllSettingsData() {
		
		for (String name : pluginConfigNames) {
			
			FileConfiguration data = initDataFrom(name);
			
			settingsList.put(name, data);
			saveLocalData(name);
			
		}
		
		updateShortCuts();
		
	}
	


	private void updateShortCuts() {
		
		pl.msgConfig = getLocalData("messages");
		pl.settings = getLocalData("settings");
		pl.leakyyml = getLocalData("leakyblocks");
		
	}
}
