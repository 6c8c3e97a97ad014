/*
 * Runs the plugin end to end. start writes config.yml, builds a Server that enables the plugin,
 * and joins Staff, who holds both permissions, and Player, who holds none. The helpers then feed
 * events, menu clicks and moves through the server's plugin manager, and reports counts the report
 * lines Staff received for one check. Every test but the default-config one calls start first. A
 * second start in the same test rewrites the config and builds a fresh server with new players.
 */
package de.seldenia.horizon;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Test;

/**
 * Each job through the stand-in server as it enables the plugin.
 */
public class HorizonTest {
	
	/**
	 * Each report starts with this and continues with the check's name and "§7", as in REPORT +
	 * "Speed§7(Ping: §e42§7)".
	 */
	static final String REPORT = "§c§lAntiCheat §7-> §c §aThe Player §ePlayer §ais probably using ";
	static final String VERSION = "§6Horizon AntiCheat by Nightwave. Version: §a1.0";
	/**
	 * The path is relative, so it resolves against the working directory the tests run in.
	 */
	File config = new File("plugins/HorizonAC/config.yml");
	ByteArrayOutputStream console = new ByteArrayOutputStream();
	Server server;
	CraftPlayer staff, player;
	
	/** Starts the server on this config.yml; Staff and Player join. */
	void start(String yaml) throws Exception {
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), yaml.getBytes("UTF-8"));
		// Captures standard output, where the console sender prints, so tests can assert on what
		// the console was told.
		System.setOut(new PrintStream(console, true, "UTF-8"));
		server = new Server();
		// Only Staff may see reports and the levels menu; Player and any later guest hold no
		// permission.
		staff = server.join("Staff", "horizonac.msg", "horizon.levels.see");
		player = server.join("Player");
	}
	
	void call(Event e) throws Exception {
		server.getPluginManager().callEvent(e);
	}
	
	void click(int... slots) throws Exception {
		for(int slot : slots) {
			call(new InventoryClickEvent(staff, slot));
		}
	}
	
	/**
	 * Each y is one move of (x, y, 0) from the player's current spot, so moves(1, 0) is a single
	 * 1-block step and moves(1, new double[28]) is 28 of them.
	 */
	void moves(double x, double... ys) throws Exception {
		for(double y : ys) {
			server.move(player, x, y, 0);
		}
	}
	
	long reports(String hack) {
		return staff.messages.stream().filter(m -> m.startsWith(REPORT + hack + "§7")).count();
	}
	
	@Test
	public void startWritesDefaultConfig() throws Exception {
		// With no file present, building the server alone must write the defaults.
		config.delete();
		new Server();
		assertTrue(new String(Files.readAllBytes(config.toPath()), "UTF-8").contains("AutoKick: false\nAutoBanMessage:"));
	}
	
	@Test
	public void horizonCommand() throws Exception {
		start("");
		CraftPlayer guest = server.join("Guest");
		// The test expects a guest without permission to get the version line from "horizon" and
		// nothing from "horizon levels", while the console gets only the version line.
		server.dispatchCommand(guest, "horizon");
		server.dispatchCommand(guest, "horizon levels");
		server.dispatchCommand(Bukkit.getConsoleSender(), "horizon levels");
		assertEquals(Arrays.asList(VERSION), guest.messages);
		assertEquals(VERSION + "\n", console.toString("UTF-8"));
	}
	
	@Test
	public void levelsMenu() throws Exception {
		start("AutoKick: true");
		// One 1-block step is one Speed report, which the skull's lore then shows as HackLevel 1.
		moves(1, 0);
		server.dispatchCommand(staff, "horizon levels");
		SkullMeta skull = (SkullMeta) staff.openInventory.getItem(1).getItemMeta();
		assertEquals("Player", skull.getOwner());
		assertEquals(Arrays.asList("§aHackLevel: §c1"), skull.getLore());
		// Slot 60 lies past the menu. In the menu opened by the player's skull at slot 1, slot 0
		// bans, which AutoBan: false refuses with a message and a closed menu.
		click(60, 5, 1, 0);
		assertNull(staff.openInventory);
		assertTrue(staff.messages.contains("§cAutoBan is not activated!"));
		// Brings the online count to 55, past the 54 slots of the largest chest inventory; the
		// player must still sit at slot 1.
		for(int i = 0; i < 53; i++) {
			server.join("P" + i);
		}
		server.dispatchCommand(staff, "horizon levels");
		// Slot 8 of the player's menu kicks, since AutoKick is on.
		click(1, 8);
		assertEquals("§c§lAntiCheat §7-> §c \n §aYou were kicked from the Server! \n §eReason: §cHacking", player.kickMessage);
		assertFalse(player.banned || Bukkit.getOnlinePlayers().contains(player));
		
		start("AutoBan: true");
		server.dispatchCommand(staff, "horizon levels");
		click(1, 0);
		assertTrue(player.banned);
	}
	
	@Test
	public void staffReports() throws Exception {
		start("AutoKick: true");
		CraftPlayer guest = server.join("Guest");
		// The ping set here appears in the report text.
		player.getHandle().ping = 42;
		moves(1, 0);
		String report = REPORT + "Speed§7(Ping: §e42§7)";
		assertEquals(Arrays.asList(report), staff.messages);
		assertEquals(report + "\n", console.toString("UTF-8"));
		assertTrue(guest.messages.isEmpty());
		// 1 + 28 = 29 reports still leave the player online; the 30th step kicks and drops the
		// hack level, without touching the config file.
		moves(1, new double[28]);
		assertTrue(Bukkit.getOnlinePlayers().contains(player));
		moves(1, 0);
		assertFalse(player.banned || Bukkit.getOnlinePlayers().contains(player) || AntiCheat.hackLevel.containsKey(player));
		assertTrue(new String(Files.readAllBytes(config.toPath()), "UTF-8").contains("AutoKick: true"));
		
		start("AutoBan: true");
		// With AutoBan on, 30 steps end in a permanent ban instead of a kick.
		moves(1, new double[30]);
		assertTrue(player.banned && player.kickMessage.contains("Permanently Banned"));
	}
	
	@Test
	public void antiKnockback() throws Exception {
		start("");
		call(new EntityDamageByEntityEvent(player, 2));
		// The knockback check looks after 8 ticks: nothing at 7, one report at 8. A hit followed
		// by a 0.4 rise, and a cancelled hit, add none.
		Bukkit.getScheduler().tick(7);
		assertEquals(0, reports("AntiKnockBack"));
		Bukkit.getScheduler().tick(1);
		assertEquals(1, reports("AntiKnockBack"));
		call(new EntityDamageByEntityEvent(player, 2));
		moves(0, 0.4);
		Event cancelled = new EntityDamageByEntityEvent(player, 2);
		cancelled.setCancelled(true);
		call(cancelled);
		Bukkit.getScheduler().tick(8);
		assertEquals(1, reports("AntiKnockBack"));
	}
	
	@Test
	public void antiFire() throws Exception {
		start("");
		// A burning player hit by fire with no health lost is reported after 5 ticks; lost health,
		// a cancelled event or creative mode give no report.
		player.fireTicks = 100;
		call(new EntityDamageEvent(player, DamageCause.FIRE, 1));
		Bukkit.getScheduler().tick(5);
		assertEquals(1, reports("AntiFire"));
		call(new EntityDamageEvent(player, DamageCause.FIRE, 1));
		player.damage(1);
		Event cancelled = new EntityDamageEvent(player, DamageCause.FIRE, 1);
		cancelled.setCancelled(true);
		call(cancelled);
		Bukkit.getScheduler().tick(5);
		player.gameMode = GameMode.CREATIVE;
		call(new EntityDamageEvent(player, DamageCause.FIRE, 1));
		Bukkit.getScheduler().tick(5);
		assertEquals(18, player.health, 0);
		assertEquals(1, reports("AntiFire"));
	}
	
	@Test
	public void speed() throws Exception {
		start("");
		moves(0.9, 0);
		// The first 0.9 step passes 0.8 and is reported; the same step from a stair block is not.
		player.getLocation().getBlock().setType(Material.BRICK_STAIRS);
		moves(0.9, 0);
		assertEquals(1, reports("Speed"));
	}
	
	@Test
	public void fly() throws Exception {
		start("");
		// The 0.42 … 0.01 jump is a 1.27 rise. The first two moves still end with stone under the
		// feet, so only four moves count, under Fly's limit of 6. Of the 0.5 rises, the first ends
		// over stone and the next seven each count; the seventh gives the one report. allowFlight
		// then resets the count.
		new Location(0, -1, 0).getBlock().setType(Material.STONE);
		moves(0, 0.42, 0.33, 0.25, 0.17, 0.09, 0.01, -1.27);
		assertEquals(0, reports("Fly"));
		moves(0, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5);
		player.allowFlight = true;
		moves(0, 0.5);
		assertEquals(1, reports("Fly"));
	}
	
	@Test
	public void glide() throws Exception {
		start("");
		// Falls 0.08 to 0.31 each grow. 0.1 is not more than 0.31, so it is reported; the second
		// 3.92 equals the first but is not under 3.9, so it is not.
		moves(0, -0.08, -0.16, -0.23, -0.31);
		assertEquals(0, reports("Glide"));
		moves(0, -0.1, -3.92, -3.92);
		assertEquals(1, reports("Glide"));
	}
	
	@Test
	public void fastLadder() throws Exception {
		start("");
		for(int y = 0; y < 4; y++) {
			// Ladders fill y 0 to 3. The 0.42 and 0.58 moves start with no ladder below the feet,
			// and 0.12 is under 0.2. The 0.5 rise from 1.12 starts with a ladder at y 0 below and
			// is reported.
			new Location(0, y, 0).getBlock().setType(Material.LADDER);
		}
		moves(0, 0.42, 0.58, 0.12);
		assertEquals(0, reports("FastLadder"));
		moves(0, 0.5);
		assertEquals(1, reports("FastLadder"));
	}
}
