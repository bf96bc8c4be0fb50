// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only the members IndoorsCore and the console server call.
package org.bukkit.command;

public class Command {

	final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
