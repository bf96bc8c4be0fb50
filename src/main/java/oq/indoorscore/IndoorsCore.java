/*
 * Loads the configuration, prepares the block checker and the room builder, then sends each
 * incoming command to the registered command object whose name or alias matches. Every command
 * object holds this instance and uses it to reach the settings and message configs, the helpers,
 * and the map of last analysed rooms.
 */
package oq.indoorscore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oq.indoorscore.abstracts.PluginCommand;
import oq.indoorscore.commands.Indoors;
import oq.indoorscore.commands.IndoorsReload;
import oq.indoorscore.commands.LocateLeaks;
import oq.indoorscore.helpers.BlockValidator;
import oq.indoorscore.helpers.ParticleHelper;
import oq.indoorscore.helpers.RoomGenerator;
import oq.indoorscore.managers.FileManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class IndoorsCore extends JavaPlugin{
	
	public ArrayList<PluginCommand> commandList = new ArrayList<PluginCommand>();
	/**
	 * Keyed by a player's UUID string, or by "console" for any other sender; Indoors writes an
	 * entry after each check and LocateLeaks reads it back.
	 */
	public Map<String, SealedRoom> lastChecked = new HashMap<String, SealedRoom>();
	public FileManager fileManager = new FileManager(this);
	public ParticleHelper particleHelper = new ParticleHelper(this);
	public Utils utils = new Utils(this);
	
	public FileConfiguration msgConfig;
	public FileConfiguration settings;
	public FileConfiguration leakyyml;
	
	public void onEnable(){
		
		// The reload comes before BlockValidator.init, which receives whatever the leakyyml field
		// holds at the moment of that call.
		fileManager.reloadAllSettingsData();
		BlockValidator.init(leakyyml);
		RoomGenerator.init(this);
		
		commandList.add(new Indoors(this));
		commandList.add(new IndoorsReload(this));
		commandList.add(new LocateLeaks(this));
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// The registered command name is lower-cased and compared with each command's name and
		// aliases; the first match runs, and returning false for an unmatched command lets Bukkit
		// show its default usage text.
		String sentCmd = cmd.getName().toLowerCase();
		for(PluginCommand currentCmd: commandList){
			if((sentCmd.equals(currentCmd.name)) || (currentCmd.aliases.contains(sentCmd))){
				
				currentCmd.execute(sender, cmd, commandLabel, args);
				return true;
			}
		}
		
		return false;
	}
	
}
