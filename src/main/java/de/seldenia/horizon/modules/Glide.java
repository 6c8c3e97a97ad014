package de.seldenia.horizon.modules;

import de.seldenia.horizon.AntiCheat;
import de.seldenia.horizon.Category;
import de.seldenia.horizon.module.Module;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Glide extends Module implements Listener {

    // Each player's previous fall in open air.
    private HashMap<Player, Double> falls = new HashMap<Player, Double>();

    public Glide(){
        super("§5Glide" , Category.MOVEMENT);
    }

    @EventHandler
    public void onGlide(PlayerMoveEvent e){
        Player p = e.getPlayer();
        double fall = e.getFrom().getY() - e.getTo().getY();
        // Open air: nothing at the feet or under them. Players allowed to fly are never counted.
        if(!p.getAllowFlight() && fall > 0 && e.getFrom().getBlock().getType() == Material.AIR && e.getFrom().clone().add(0, -1, 0).getBlock().getType() == Material.AIR){
            // A free fall gets faster with every move, up to 3.9 blocks, the fastest a fall gets.
            if(falls.containsKey(p) && fall <= falls.get(p) && fall < 3.9){
                AntiCheat.main.sendTeamMessage("Glide", p);
            }
            falls.put(p, fall);
        } else {
            falls.remove(p);
        }
    }
}
