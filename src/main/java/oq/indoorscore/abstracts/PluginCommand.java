/*
 * Base for every command: a subclass sets name, usage, aliases and correctArgs in its constructor
 * and implements execute. The helpers here compare argument counts and send usage or no-permission
 * messages through the shared formatter.
 */
package oq.indoorscore.abstracts;

import java.util.HashSet;
import java.util.Set;

import oq.indoorscore.IndoorsCore;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class PluginCommand {
	
	public abstract void execute(CommandSender sender, Command cmd, String commandLabel, String[] args);
	
	public PluginCommand(IndoorsCore pl){
		this.pl = pl;
	}
	
	public String name;
	public IndoorsCore pl;
	public String usage;
	
	//How many arguments expected
	public int correctArgs;
	
	/**
	 * Matched against the lower-cased command name in IndoorsCore.onCommand, so entries need to be
	 * lower case to match.
	 */
	public Set<String> aliases = new HashSet<String>();
	
	public boolean isArgsNumberCorrect(int testedArgsNumb){
		
		if(correctArgs == testedArgsNumb){
			return true;
		}else{
			return false;
		}
		
	}
	
	public void sendUsage(CommandSender target){
		target.sendMessage(pl.utils.format(pl.msgConfig.getString("usage").replace("{usage}", this.usage)));
	}
	
	/**
	 * When sendMessage is false, a failed check returns false without telling the sender.
	 */
	public boolean hasPermission(CommandSender target, String permission, boolean sendMessage){
		
		 if(target.hasPermission(permission)){
			 return true;
		 }else{
			 if(sendMessage){
				 target.sendMessage(pl.utils.format(pl.msgConfig.getString("nopermissions")));
			 }
			 return false;
		 }
		
	}
	
}
