/*
 * Inventory menus that let staff view report counts and act on one player. openInv shows a head
 * per online player with their count; a click on a head stores the clicker's chosen target in
 * targets and opens the options menu. There, the barrier bans and the anvil kicks the target, but
 * only if the matching config switch is on. Menus are recognised only by their title text, so
 * titles in the open methods and onClick must match exactly.
 */
package de.seldenia.horizon;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class HackLevels implements Listener {
	
	/**
	 * Maps each clicking player to the player they picked; filled and read by onClick in the
	 * listener instance registered on enable.
	 */
	HashMap<Player, Player> targets = new HashMap<>();
	
	public void openInv(Player p) {
		// The title is how onClick recognises this menu.
		Inventory inv = Bukkit.createInventory(null, 9*6, "§eHackLevels");
		
		// One skull per online player, placed in slot order from 0, up to 54.
		int i = 0;
		for(Player all : Bukkit.getOnlinePlayers()) {
			// Fills at most 54 slots; any further online players are left out.
			if(i == 9*6) { break; }
			ItemStack s = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
			SkullMeta m = (SkullMeta) s.getItemMeta();
			m.setDisplayName("§a" + all.getName());
			m.setOwner(all.getName());
			ArrayList<String> l = new ArrayList<String>();
			// Players without reports get a zero entry so the lore shows 0.
			if(!AntiCheat.hackLevel.containsKey(all)) {
				AntiCheat.hackLevel.put(all, 0);
			}
			l.add("§aHackLevel: §c" + AntiCheat.hackLevel.get(all));
			m.setLore(l);
			s.setItemMeta(m);
			
			inv.setItem(i, s);
			i++;
		}
		
		p.openInventory(inv);
	}
	
	public void openOptions(Player p) {
		Inventory inv = Bukkit.createInventory(null, 9, "§eOptions §7- §aHorizon");
		
		ItemStack autoban = new ItemStack(Material.BARRIER);
		ItemMeta autom = autoban.getItemMeta();
		autom.setDisplayName("§aAutoBan");
		autoban.setItemMeta(autom);
		inv.setItem(0, autoban);
		
		ItemStack autokick = new ItemStack(Material.ANVIL);
		ItemMeta autok = autokick.getItemMeta();
		autok.setDisplayName("§aAutoKick");
		autokick.setItemMeta(autok);
		inv.setItem(8, autokick);
		
		p.openInventory(inv);
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		if(e.getInventory() == null) { return; }
		if(e.getClickedInventory() == null) { return; }
		
		if(e.getCurrentItem() == null) { return; }
		
		if(e.getInventory().getName().equals("§eHackLevels")) {
			// Cancelling stops the head from being taken out of the menu.
			e.setCancelled(true);
			if(e.getCurrentItem().getItemMeta() == null || e.getCurrentItem().getItemMeta().getDisplayName() == null) { return; }
			// The player name is recovered by removing the green colour code from the display
			// name; getPlayerExact gives null if that player has left, which the options branch
			// checks.
			Player target = Bukkit.getPlayerExact(e.getCurrentItem().getItemMeta().getDisplayName().replace("§a", ""));
			Player p = (Player) e.getWhoClicked();
			targets.put(p, target);
			
			openOptions(p);
		}
		
		// A separate check, not an else: the click that opened the options menu still carries the
		// levels menu's inventory, so it does not also reach this branch.
		if(e.getInventory().getName().equals("§eOptions §7- §aHorizon")) {
			Player p = (Player) e.getWhoClicked();
			Player target = targets.get(p);
			
			boolean autoban = AntiCheat.main.cfg.getBoolean("AutoBan");
			boolean autokick = AntiCheat.main.cfg.getBoolean("AutoKick");
			String autobanMSG = AntiCheat.main.cfg.getString("AutoBanMessage").replace("&", "§");
			String autokickMSG = AntiCheat.main.cfg.getString("AutoKickMessage").replace("&", "§");
			
			// Cancelled before the null-target return so items stay put even without a stored
			// target.
			e.setCancelled(true);
			if(target == null) { return; }
			if(e.getCurrentItem().getType().equals(Material.BARRIER)) {
				// The count is cleared even when AutoBan is off and no ban follows.
				if(AntiCheat.hackLevel.containsKey(target)) {
					AntiCheat.hackLevel.remove(target);
				}
				
				if(autoban) {
					target.kickPlayer(autobanMSG.replace("%PREFIX%", AntiCheat.main.cfg.getString("Prefix").replace("&", "§")));
					target.setBanned(true);
					AntiCheat.main.sendAll("§aThe Player " + target.getName() + " were banned from the Server! Reason: Hacking");
				} else {
					p.closeInventory();
					p.sendMessage("§cAutoBan is not activated!");
				}
			}
			
			if(e.getCurrentItem().getType().equals(Material.ANVIL)) {
				if(AntiCheat.hackLevel.containsKey(target)) {
					AntiCheat.hackLevel.remove(target);
				}
				
				if(autokick) {
					target.kickPlayer(autokickMSG.replace("%PREFIX%", AntiCheat.main.cfg.getString("Prefix").replace("&", "§")));
					AntiCheat.main.sendAll("§aThe Player " + target.getName() + " were kicked from the Server! Reason: Hacking");
				} else {
					p.closeInventory();
					p.sendMessage("§cAutoKick is not activated!");
				}
			}
		}
	}
}
