// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only the members IndoorsCore and the console server call.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

public final class Bukkit {

	static final Map<String, World> worlds = new HashMap<>();
	//online players by lower-case name
	static final Map<String, Player> players = new HashMap<>();

	public static World getWorld(String name) {
		return worlds.get(name);
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		Player online = players.get(name.toLowerCase());
		return online != null ? online : () -> false;
	}

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}
}
