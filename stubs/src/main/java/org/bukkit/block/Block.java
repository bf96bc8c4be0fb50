// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only the members IndoorsCore and the console server call.
package org.bukkit.block;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	final World world;
	final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return world.getType(x, y, z);
	}

	public boolean isLiquid() {
		return getType().liquid;
	}

	/**
	 * Reads a fixed flag of the material, where Bukkit judges passability from the block's current
	 * collision shape.
	 */
	public boolean isPassable() {
		return getType().passable;
	}

	public Block getRelative(BlockFace face) {
		return new Block(world, x + face.modX, y + face.modY, z + face.modZ);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public World getWorld() {
		return world;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Block block && block.world == world && block.x == x && block.y == y && block.z == z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world.getName(), x, y, z);
	}
}
