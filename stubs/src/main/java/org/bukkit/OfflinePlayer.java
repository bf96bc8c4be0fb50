// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only the members IndoorsCore and the console server call.
package org.bukkit;

public interface OfflinePlayer {
	boolean isOnline();
}
