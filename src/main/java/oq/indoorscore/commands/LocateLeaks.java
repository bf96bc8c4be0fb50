/*
 * Handles /locateleaks: it takes the room the sender last tested with /indoors from lastChecked,
 * recomputes its leaks against the current world blocks, and lists them. It recognises only the s
 * flag (particles at each leak) and the v flag (list every leak). Positional arguments must number
 * zero.
 */
package oq.indoorscore.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oq.indoorscore.IndoorsCore;
import oq.indoorscore.SealedRoom;
import oq.indoorscore.abstracts.PluginCommand;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class LocateLeaks extends PluginCommand{

	public LocateLeaks(IndoorsCore pl) {
		super(pl);
		
		name = "locateleaks";
		usage = "/locateleaks";
		correctArgs = 0;
		
		String[] aliasInit = {};
		aliases = new HashSet<String>(Arrays.asList(aliasInit));
	}

	@Override
	public void execute(CommandSender sender, Command cmd, String commandLabel, String[] rawArgs) {
		
		if(!hasPermission(sender, "indoors.use", true)){
			return;
		}
		
		Set<Flag> flags = new HashSet<Flag>();
		List<String> argsList = new ArrayList<String>();
		
		for(String currentArg: rawArgs){
			
			// Parsed like Indoors flags, but only s and v have an effect; any other letter is
			// ignored.
			if(currentArg.contains(":")){
				
				String[] temp = currentArg.split(":");
				
				if(temp.length > 2){
					sender.sendMessage(pl.utils.format(pl.msgConfig.getString("invalidflaglocate")));
					return;
				}
				
				if(temp[0].equalsIgnoreCase("s")){
					flags.add(Flag.SHOWAIR);
				}
				
				if(temp[0].equalsIgnoreCase("v")){
					flags.add(Flag.VERBOSE);
				}
				
			}else{
				argsList.add(currentArg);
			}
			
		}

		String[] args = argsList.toArray(new String[argsList.size()]);
		
		if(!isArgsNumberCorrect(args.length)){
			sendUsage(sender);
			return;
		}
		
		String uuid;
		if(sender instanceof Player){
			uuid = ((Player) sender).getUniqueId().toString();
		}else{
			uuid = "console";
		}
		
		// lastChecked lives only in memory, so this also triggers after the plugin instance is
		// created again.
		if(!pl.lastChecked.containsKey(uuid)){
			sender.sendMessage(pl.utils.format(pl.msgConfig.getString("nohistory")));
			return;
		}
		
		SealedRoom room = pl.lastChecked.get(uuid);
		// getLeaks checks the live world, so leaks fixed since /indoors are no longer reported.
		Set<Vector> leaks = room.getLeaks();
		
		if(leaks.isEmpty()){
			sender.sendMessage(pl.utils.format(pl.msgConfig.getString("noleaks")));
			return;
		}
		
		sender.sendMessage(pl.utils.format(pl.msgConfig.getString("listleaks")));
		
		boolean showParticles = flags.contains(Flag.SHOWAIR);
		boolean verbose = flags.contains(Flag.VERBOSE);
		
		// The world is looked up by the name stored in the room so that particles appear in the
		// right place.
		World world = Bukkit.getWorld(room.world);
		
		// Without v, only the first leak the set yields is printed, followed by the nonverbose
		// message; particles still mark every leak.
		boolean spoken = false;
		// Calls getLeaks again on the same stored room rather than reusing leaks, so the world is
		// read a second time.
		for(Vector vec: pl.lastChecked.get(uuid).getLeaks()){
			
			if(!spoken || verbose){
				sender.sendMessage(pl.utils.format(pl.msgConfig.getString("listelement").replace("{coordinates}", vec.toString())));
				spoken = true;
			}
			
			if(showParticles){
				pl.particleHelper.fillbubble(world, vec, 200, 1);
			}
	    }
		
		if(!verbose){
			sender.sendMessage(pl.utils.format(pl.msgConfig.getString("nonverbose")));
		}
		
	}
}
