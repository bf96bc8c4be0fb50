/*
 * Handles /indoors: it splits colon flags from positional arguments and picks the test location
 * from the sender, a named player or three coordinates. It then checks permissions, builds a room
 * with RoomGenerator up to a distance, and reports whether the room leaks and its block counts.
 * Optional particles show the interior or the outline. The room is stored in lastChecked so that
 * /locateleaks can list its leaks later.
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
import oq.indoorscore.helpers.RoomGenerator;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Indoors extends PluginCommand{

	public Indoors(IndoorsCore pl) {
		super(pl);
		
		name = "indoors";
		usage = "/indoors (player | coords) (flags)";
		correctArgs = 1;
		
		String[] aliasInit = {};
		aliases = new HashSet<String>(Arrays.asList(aliasInit));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void execute(CommandSender sender, Command cmd, String commandLabel, String[] rawArgs) {
		
		if(!hasPermission(sender, "indoors.use", true)){
			return;
		}
		
		// Starts at defaultdistance; a d:<n> flag can replace it, but a value above maxdistance
		// aborts the command.
		int distance = pl.settings.getInt("defaultdistance");
		int maxdistance = pl.settings.getInt("maxdistance");
		
		Set<Flag> flags = new HashSet<Flag>();
		List<String> argsList = new ArrayList<String>();
		
		//Split the command into flags and names/coords(this handles the negative coords thing)
		for(String currentArg: rawArgs){
			
			// Any argument containing a colon is a flag, so a negative coordinate such as -20
			// stays positional. Unknown flag letters are ignored, while an argument that splits
			// into more than two parts is rejected.
			if(currentArg.contains(":")){
				
				String[] temp = currentArg.split(":");
				
				if(temp.length > 2){
					sender.sendMessage(pl.utils.format(pl.msgConfig.getString("invalidflag")));
					return;
				}
				
				if(temp[0].equalsIgnoreCase("a")){
					flags.add(Flag.SHOWAIR);
				}
				
				if(temp[0].equalsIgnoreCase("b")){
					flags.add(Flag.SHOWOUTLINE);
				}
				
				if(temp[0].equalsIgnoreCase("t")){
					flags.add(Flag.TIME);
				}
				
				if(temp[0].equalsIgnoreCase("d")){

					try{
						
						// For d: with no value, parsing the empty string throws and the
						// invaliddistance message is sent. With maxdistance 25, d:30 is refused
						// and d:10 sets distance to 10.
						int newDistance = Integer.parseInt(temp.length == 2 ? temp[1] : "");
						
						if(newDistance > maxdistance){
							sender.sendMessage(pl.utils.format(pl.msgConfig.getString("maxdistanceerror").replace("{distance}", String.valueOf(maxdistance))));
							return;
						}
						
						distance = newDistance;
						
					}catch(NumberFormatException nfe){
						sender.sendMessage(pl.utils.format(pl.msgConfig.getString("invaliddistance")));
						return;
					}
					
				}
				
			}else{
				argsList.add(currentArg);
			}
			
		}
		
		String[] args = argsList.toArray(new String[argsList.size()]);
		Location location;
		String targetName = null;
		
		// Zero positional arguments test the sender's own eye location, one names an online
		// player, and three give x y z. Any other count sends the usage text.
		if(args.length == 0){
			
			if(!(sender instanceof Player)){
				sender.sendMessage(pl.utils.format(pl.msgConfig.getString("consolemsg")));
				return;
			}
			
			targetName = ((Player) sender).getDisplayName();
			location = ((Player) sender).getEyeLocation();
			
		}else if(args.length == 1){
			
			if(!hasPermission(sender, "indoors.use.others", true)){
				return;
			}
			
			Player target = pl.utils.getFromUsername(args[0]);
			
			if(target == null){
				sender.sendMessage(pl.utils.format(pl.msgConfig.getString("playernotfound")));
				return;
			}
			
			targetName = target.getDisplayName();
			location = target.getEyeLocation();
			
		}else if(args.length == 3){
			
			if(!hasPermission(sender, "indoors.use.xyz", true)){
				return;
			}
			
			// Coordinates are placed in the sender's world, so they need a player sender.
			if(!(sender instanceof Player)){
				sender.sendMessage(pl.utils.format(pl.msgConfig.getString("consolemsg")));
				return;
			}
			
			final double[] coords = new double[3];
			
			try{
				coords[0] = Double.parseDouble(args[0]);
				coords[1] = Double.parseDouble(args[1]);
				coords[2] = Double.parseDouble(args[2]);
			}catch(NumberFormatException nfe){
				sender.sendMessage(pl.utils.format(pl.msgConfig.getString("invalidcoords")));
				return;
			}
			
			location = new Location(((Player) sender).getWorld(), coords[0], coords[1], coords[2]);
			
		}else{
			sendUsage(sender);
			return;
		}
		
		// With worldpermission enabled, the sender also needs indoors.use.world.<name> for the
		// target's world.
		if(pl.settings.getBoolean("worldpermission")){
			
			String worldName = location.getWorld().getName();
			
			if(!sender.hasPermission("indoors.use.world." + worldName)){
				sender.sendMessage(pl.utils.format(pl.msgConfig.getString("worldnopermissions").replace("{world}", worldName)));
				return;
			}
			
		}
		
		String locationString = location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ();
		
		// Timing starts before the check message and ends after the particles and the lastChecked
		// update, so TIME covers all of that work.
		long start = System.currentTimeMillis();
		sender.sendMessage(pl.utils.format(pl.msgConfig.getString("checkmsg").replace("{location}", locationString)
							.replace("{player}", targetName == null ? "" : pl.msgConfig.getString("checkplayer").replace("{username}", targetName))
							.replace("{distance}", String.valueOf(distance))));
		
		SealedRoom room = RoomGenerator.getRoom(location.getBlock(), distance);
		
		// isLeaking reads the world's blocks at this moment; a later /locateleaks recomputes them,
		// so the two results can differ if blocks change.
		sender.sendMessage(pl.utils.format(pl.msgConfig.getString("leakingmsg").replace("{leaking}", room.isLeaking() ? "leaking" : "sealed")));
		sender.sendMessage(pl.utils.format(pl.msgConfig.getString("boundedmsg").replace("{number}", String.valueOf(room.boundingLocations.size()))));
		sender.sendMessage(pl.utils.format(pl.msgConfig.getString("containsmsg").replace("{number}", String.valueOf(room.insideLocations.size()))));
		
		if(flags.contains(Flag.SHOWAIR)){
			room.insideLocations.forEach(vector -> {
				pl.particleHelper.fillair(location.getWorld(), vector, 20, 10);
	        });
		}
		
		if(flags.contains(Flag.SHOWOUTLINE)){
			room.boundingLocations.forEach(vector -> {
				pl.particleHelper.outline(location.getWorld(), vector, 200, 1);
	        });
		}
		
		// Uses the same key LocateLeaks builds: the player's UUID string, or "console" for all
		// other senders.
		if(sender instanceof Player){
			pl.lastChecked.put(((Player) sender).getUniqueId().toString(), room);
		}else{
			pl.lastChecked.put("console", room);
		}
		
		if(flags.contains(Flag.TIME)){
			sender.sendMessage(pl.utils.format(pl.msgConfig.getString("operationtime").replace("{time}", String.valueOf(System.currentTimeMillis() - start))));
		}
		
	}
	
}
