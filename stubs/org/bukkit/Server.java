// Stand-in for the Minecraft server: it enables the plugin; players join, move and send commands.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final List<Player> players = new ArrayList<>();
	public final Map<List<Integer>, Material> blocks = new HashMap<>();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final CommandSender console = new CommandSender() {
		public void sendMessage(String message) { System.out.println(message); }
		public boolean hasPermission(String permission) { return true; }
	};
	private final PluginManager pluginManager = new PluginManager();
	private final Set<String> commands;
	private final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = ((Map<String, Object>) description.get("commands")).keySet();
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.description = new PluginDescriptionFile(String.valueOf(description.get("version")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() { return pluginManager; }

	/**
	 * Fires no join event, unlike Bukkit's server when a player logs in.
	 */
	public CraftPlayer join(String name, String... permissions) {
		CraftPlayer player = new CraftPlayer(name, permissions);
		players.add(player);
		return player;
	}

	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		if (commands.contains(words[0])) {
			plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void move(Player player, double x, double y, double z) throws ReflectiveOperationException {
		PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), player.getLocation().add(x, y, z));
		pluginManager.callEvent(event);
		// Ignores cancellation; Bukkit keeps a cancelled move's player at its start.
		player.location = event.getTo();
	}
}
