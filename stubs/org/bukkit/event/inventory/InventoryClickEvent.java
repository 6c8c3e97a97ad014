// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Player who;
	private final Inventory inventory;
	private final int slot;

	public InventoryClickEvent(Player who, int slot) {
		this.who = who;
		this.inventory = who.openInventory;
		this.slot = slot;
	}

	public Inventory getInventory() { return inventory; }

	/** A slot outside the open inventory gives none, an empty one AIR. */
	public Inventory getClickedInventory() { return inventory != null && slot < inventory.getSize() ? inventory : null; }
	/**
	 * Slots past the open inventory give null; Bukkit reads them from the player's inventory.
	 */
	public ItemStack getCurrentItem() {
		if (getClickedInventory() == null) { return null; }
		return inventory.getItem(slot) == null ? new ItemStack(Material.AIR) : inventory.getItem(slot);
	}

	public Player getWhoClicked() { return who; }
}
