/*
 * Plugin entry point that writes default settings, registers the level-menu listener and the
 * detection modules, and gives modules shared helpers. When a module reports a player,
 * sendTeamMessage fills the notice template, broadcasts it through sendAll and counts the report
 * in the static hackLevel map. On the 30th report the count resets and the player is banned or
 * kicked if the config allows it. The static main reference must be set in onEnable before
 * ModuleManager registers listeners, because registration and the level menu both read it.
 */
package de.seldenia.horizon;

import de.seldenia.horizon.module.ModuleManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiCheat extends JavaPlugin {
	
	/**
	 * Assigned in onEnable and null until then.
	 */
	public static AntiCheat main;
	public File f = new File("plugins/HorizonAC/config.yml");
	/**
	 * Built when the plugin object is created, from the same file that loadCfg later fills with
	 * defaults and saves.
	 */
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
	
	/**
	 * Report counts per online player, shared with HackLevels, which adds zero entries for display
	 * and removes entries on a manual kick or ban.
	 */
	public static HashMap<Player, Integer> hackLevel = new HashMap<Player, Integer>();
	
	public void onEnable() {
		AntiCheat.main = this;
		
		loadCfg();
		
		this.getServer().getPluginManager().registerEvents(new HackLevels(), this);
		
		ModuleManager.registerModules();
	}
	
	public void loadCfg() {
		// With copyDefaults on, save writes any missing keys with their default values while
		// keeping values already in the file.
		cfg.options().copyDefaults(true);
		cfg.addDefault("Prefix", "&c&lAntiCheat &7-> &c");
		cfg.addDefault("Message", "%PREFIX% &aThe Player &e%HACKER% &ais probably using %HACK%");
		cfg.addDefault("AutoBan", false);
		cfg.addDefault("AutoKick", false);
		cfg.addDefault("AutoBanMessage", "%PREFIX% \n &aYou were Permanently Banned from the Server! \n&eReason: &cHacking");
		cfg.addDefault("AutoKickMessage", "%PREFIX% \n &aYou were kicked from the Server! \n &eReason: &cHacking");
		try {
			cfg.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void sendTeamMessage(String hack, Player hacker) {
		// Every ampersand becomes a section sign, turning colour codes such as "&c" into in-game
		// formatting.
		String prefix = cfg.getString("Prefix").replace("&", "§");
		String message = cfg.getString("Message").replace("&", "§");
		message = message.replace("%HACK%", hack);
		message = message.replace("%HACKER%", hacker.getName());
		// The prefix is inserted last, so placeholders written inside the prefix are not expanded.
		message = message.replace("%PREFIX%", prefix);
		// Reads ping through the CraftBukkit v1_8_R3 player handle, which ties this line to that
		// server build.
		int ping = ((CraftPlayer) hacker).getHandle().ping;
		message = message + "§7(Ping: §e" + ping + "§7)";
		sendAll(message);
		
		boolean autoban = this.cfg.getBoolean("AutoBan");
		boolean autokick = this.cfg.getBoolean("AutoKick");
		String autobanMSG = this.cfg.getString("AutoBanMessage").replace("&", "§");
		String autokickMSG = this.cfg.getString("AutoKickMessage").replace("&", "§");
		
		if(hackLevel.containsKey(hacker)) {
			hackLevel.put(hacker, hackLevel.get(hacker) + 1);
		} else {
			hackLevel.put(hacker, 1);
		}
		// Example: a player with 29 earlier reports reaches 30 here, the entry is removed and the
		// next report starts again at 1; the reset happens even when both AutoBan and AutoKick are
		// off.
		if(hackLevel.get(hacker) == 30) {
			hackLevel.remove(hacker);
			if(autoban) {
				// The player is kicked with the ban text first, then marked banned so they cannot
				// rejoin.
				hacker.kickPlayer(autobanMSG.replace("%PREFIX%", prefix));
				hacker.setBanned(true);
				sendAll("§aThe Player " + hacker.getName() + " were banned from the Server! Reason: Hacking");
			} else {
				if(autokick) {
					hacker.kickPlayer(autokickMSG.replace("%PREFIX%", prefix));
					sendAll("§aThe Player " + hacker.getName() + " were kicked from the Server! Reason: Hacking");
				}
			}
		}
	}
	
	/**
	 * Checks the block at the player's own location against thirteen stair materials, returning on
	 * the first match.
	 */
	public boolean isOnStair(Player p) {
		if(isOnBlock(p, Material.ACACIA_STAIRS)) { return true; }
		if(isOnBlock(p, Material.BIRCH_WOOD_STAIRS)) { return true; }
		if(isOnBlock(p, Material.BRICK_STAIRS)) { return true; }
		if(isOnBlock(p, Material.COBBLESTONE_STAIRS)) { return true; }
		if(isOnBlock(p, Material.DARK_OAK_STAIRS)) { return true; }
		if(isOnBlock(p, Material.JUNGLE_WOOD_STAIRS)) { return true; }
		if(isOnBlock(p, Material.NETHER_BRICK_STAIRS)) { return true; }
		if(isOnBlock(p, Material.QUARTZ_STAIRS)) { return true; }
		if(isOnBlock(p, Material.RED_SANDSTONE_STAIRS)) { return true; }
		if(isOnBlock(p, Material.SANDSTONE_STAIRS)) { return true; }
		if(isOnBlock(p, Material.SMOOTH_STAIRS)) { return true; }
		if(isOnBlock(p, Material.WOOD_STAIRS)) { return true; }
		if(isOnBlock(p, Material.SPRUCE_WOOD_STAIRS)) { return true; }
		return false;
	}
	
	public void sendAll(String message) {
		// The console always gets the message; players get it only with the horizonac.msg
		// permission.
		Bukkit.getConsoleSender().sendMessage(message);
		
		for(Player all : Bukkit.getOnlinePlayers()) {
			if(all.hasPermission("horizonac.msg")) {
				all.sendMessage(message);
			}
		}
	}
	
	public boolean isOnBlock(Player p, Material mat) {
		// Uses the block at the player's position, which is the block the feet are in, not the one
		// beneath.
		if(p.getLocation().getBlock().getType().equals(mat)) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("horizon")) {
			// Any argument shape other than "levels" prints the version line; a player lacking
			// horizon.levels.see gets no reply at all.
			if(args.length == 0) {
				sender.sendMessage("§6Horizon AntiCheat by Nightwave. Version: §a" + this.getDescription().getVersion());
			} else if(args.length == 1) {
				if(args[0].equalsIgnoreCase("levels")) {
					if(sender.hasPermission("horizon.levels.see")) {
						if(sender instanceof Player) {
							HackLevels l = new HackLevels();
							l.openInv((Player) sender);
						} else {
							sender.sendMessage("§6Horizon AntiCheat by Nightwave. Version: §a" + this.getDescription().getVersion());
						}
					}
				} else {
					sender.sendMessage("§6Horizon AntiCheat by Nightwave. Version: §a" + this.getDescription().getVersion());
				}
			} else {
				sender.sendMessage("§6Horizon AntiCheat by Nightwave. Version: §a" + this.getDescription().getVersion());
			}
		}
		// Always true, so Bukkit never prints the command's usage text.
		return true;
	}
}
