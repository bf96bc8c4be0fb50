// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only the members IndoorsCore and the console server call.
package org.bukkit;

public enum Particle {
	ELECTRIC_SPARK, VILLAGER_HAPPY, BUBBLE_COLUMN_UP;
}
