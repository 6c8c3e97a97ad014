// Stand-in for Bukkit's Block.
package org.bukkit.block;

import java.util.List;
import java.util.Map;
import org.bukkit.Material;

/**
 * Unlike Bukkit, setType here only stores the material, with no block physics.
 */
public class Block {
	private final Map<List<Integer>, Material> world;
	private final List<Integer> at;

	public Block(Map<List<Integer>, Material> world, List<Integer> at) {
		this.world = world;
		this.at = at;
	}

	public Material getType() { return world.getOrDefault(at, Material.AIR); }
	public void setType(Material type) { world.put(at, type); }
}
