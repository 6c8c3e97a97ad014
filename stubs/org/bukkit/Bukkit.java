// Stand-in for Bukkit's static entry point.
package org.bukkit;

import java.util.Collection;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static BukkitScheduler getScheduler() { return server.scheduler; }
	public static CommandSender getConsoleSender() { return server.console; }
	public static Collection<Player> getOnlinePlayers() { return server.players; }

	public static Player getPlayerExact(String name) {
		return server.players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	/**
	 * Ignores the holder; unlike Bukkit, it accepts a size that is not a multiple of nine.
	 */
	public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
}
