// Stand-in for the Minecraft server's Bukkit API (no registry serves it): only the members IndoorsCore and the console server call.
package org.bukkit.util;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.World;

public class Vector {

	double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector clone() {
		return new Vector(x, y, z);
	}

	public Vector add(Vector vec) {
		x += vec.x;
		y += vec.y;
		z += vec.z;
		return this;
	}

	public Location toLocation(World world) {
		return new Location(world, x, y, z);
	}

	@Override
	public boolean equals(Object obj) {
		// Exact equality; Bukkit's Vector allows a small tolerance.
		return obj instanceof Vector vec && vec.x == x && vec.y == y && vec.z == z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(x, y, z);
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
