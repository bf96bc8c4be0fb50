// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only the members IndoorsCore and the console server call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender implements OfflinePlayer {

	final UUID uuid = UUID.randomUUID();
	final Location location;

	public Player(String name, Location location) {
		super(name, false);
		this.location = location;
	}

	public String getDisplayName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	/**
	 * Always 1.62; Bukkit's eye height changes with pose.
	 */
	public Location getEyeLocation() {
		return location.clone().add(0, 1.62, 0);
	}

	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public boolean isOnline() {
		return true;
	}
}
