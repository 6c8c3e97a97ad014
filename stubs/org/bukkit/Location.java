// Stand-in for Bukkit's Location.
package org.bukkit;

import java.util.Arrays;
import org.bukkit.block.Block;

public class Location {
	private double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location clone() { return new Location(x, y, z); }

	/**
	 * Uses the server's block map; Bukkit reads the location's world.
	 */
	public Block getBlock() {
		return new Block(Bukkit.getServer().blocks, Arrays.asList((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)));
	}
}
