// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only the members IndoorsCore and the console server call.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class CommandSender {

	protected final String name;
	//the console and op players have every permission, other players only the nodes given to them
	public boolean op;
	public final Set<String> permissions = new HashSet<>();
	//every message received, kept for a test to read
	public final List<String> messages = new ArrayList<>();

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println((this instanceof Player ? "[to " + name + "] " : "") + ChatColor.stripColor(message));
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}
}
