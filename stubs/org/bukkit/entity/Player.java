// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements Entity, CommandSender {
	private final String name;
	private final Set<String> permissions;
	public final List<String> messages = new ArrayList<>();
	public Location location = new Location(0, 0, 0);
	public double health = 20;
	public GameMode gameMode = GameMode.SURVIVAL;
	public int fireTicks;
	public boolean allowFlight, banned;
	public Inventory openInventory;
	public String kickMessage;

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = new HashSet<>(Arrays.asList(permissions));
	}

	public String getName() { return name; }
	public void sendMessage(String message) { messages.add(message); }
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public Location getLocation() { return location.clone(); }
	public double getHealth() { return health; }
	/**
	 * Fires no damage event, unlike Bukkit's damage().
	 */
	public void damage(double amount) { health = Math.max(0, health - amount); }
	public GameMode getGameMode() { return gameMode; }
	public int getFireTicks() { return fireTicks; }
	public boolean getAllowFlight() { return allowFlight; }
	public void openInventory(Inventory inventory) { openInventory = inventory; }
	public void closeInventory() { openInventory = null; }

	/**
	 * Fires no kick or quit event, unlike Bukkit.
	 */
	public void kickPlayer(String message) {
		kickMessage = message;
		Bukkit.getOnlinePlayers().remove(this);
	}

	public void setBanned(boolean banned) { this.banned = banned; }
}
