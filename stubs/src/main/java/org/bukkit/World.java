// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only the members IndoorsCore and the console server call.
package org.bukkit;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class World {

	final String name;
	final Map<Vector, Material> blocks = new HashMap<>();
	//particles spawned by type, shown and cleared by the console server
	public final Map<Particle, Integer> particles = new EnumMap<>(Particle.class);

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Material getType(int x, int y, int z) {
		return blocks.getOrDefault(new Vector(x, y, z), Material.AIR);
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(new Vector(x, y, z), type);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	/**
	 * Counts one per call, ignoring location and count, unlike Bukkit.
	 */
	public void spawnParticle(Particle particle, Location location, int count) {
		particles.merge(particle, 1, Integer::sum);
	}
}
