/*
 * Formats messages through the configured template with & colour codes, and looks up an online
 * player by name.
 */
package oq.indoorscore;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class Utils {

	IndoorsCore pl;
	
	public Utils(IndoorsCore pl){
		
		this.pl = pl;
	}
	
	public String format(String message){
		
		// A message starting with the negateformat prefix loses its first two characters instead
		// of being wrapped in the messageformat template.
		if(message.startsWith(pl.settings.getString("negateformat"))){
			message = message.substring(2);
		}else{
			message = pl.msgConfig.getString("messageformat").replace("{message}", message);
		}
		
		return ChatColor.translateAlternateColorCodes('&', message);
	}
	
	@SuppressWarnings("deprecation")
	public Player getFromUsername(String username){
		
		// Only names of 3 to 16 word characters are looked up; unknown or offline names also
		// return null.
		if(!username.matches("^\\w{3,16}$")){
			return null;
		}
		
		OfflinePlayer targetOffline = Bukkit.getOfflinePlayer(username);
		
		if(!targetOffline.isOnline()){
			return null;
		}
		
		return (Player) targetOffline;
	}
}
