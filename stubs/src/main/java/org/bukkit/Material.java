// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only the members IndoorsCore and the console server call.
package org.bukkit;

public enum Material {

	AIR(false, true), CAVE_AIR(false, true), VOID_AIR(false, true), WATER(true, true), TORCH(false, true),
	STONE(false, false), GLASS(false, false), OAK_FENCE(false, false), IRON_BARS(false, false);

	public final boolean liquid, passable;

	Material(boolean liquid, boolean passable) {
		this.liquid = liquid;
		this.passable = passable;
	}
}
