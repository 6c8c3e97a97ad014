// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type) { this.type = type; }
	/**
	 * Drops amount and damage, which Bukkit keeps.
	 */
	public ItemStack(Material type, int amount, short damage) { this(type); }
	public Material getType() { return type; }

	public ItemMeta getItemMeta() {
		if (meta == null && type != Material.AIR) {
			meta = type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
		}
		return meta;
	}

	public void setItemMeta(ItemMeta meta) { this.meta = meta; }
}
