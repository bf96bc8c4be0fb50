/*
 * Handles /indoorsreload and its alias indoorsrl. After the indoors.admin and zero-argument
 * checks, it reloads all files and re-initialises BlockValidator with pl.leakyyml.
 */
package oq.indoorscore.commands;

import java.util.Arrays;
import java.util.HashSet;

import oq.indoorscore.IndoorsCore;
import oq.indoorscore.abstracts.PluginCommand;
import oq.indoorscore.helpers.BlockValidator;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class IndoorsReload extends PluginCommand{

	public IndoorsReload(IndoorsCore pl) {
		super(pl);
		
		name = "indoorsreload";
		usage = "/indoorsreload";
		correctArgs = 0;
		
		String[] aliasInit = {"indoorsrl"};
		aliases = new HashSet<String>(Arrays.asList(aliasInit));
	}

	@Override
	public void execute(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(!hasPermission(sender, "indoors.admin", true)){
			return;
		}
		
		if(!isArgsNumberCorrect(args.length)){
			sendUsage(sender);
			return;
		}
		
		// Same order as onEnable, so BlockValidator.init receives the leakyyml field as it is
		// after the reload.
		pl.fileManager.reloadAllSettingsData();
		BlockValidator.init(pl.leakyyml);
		
		sender.sendMessage(pl.utils.format("Plugin reloaded!"));
	}

}
