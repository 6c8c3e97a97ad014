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

public class Fly extends Module implements Listener {

    // Moves in a row that each player rose with air under the feet.
    private HashMap<Player, Integer> rising = new HashMap<Player, Integer>();

    public Fly(){
        super("§5Fly" , Category.MOVEMENT);
    }

    @EventHandler
    public void onFly(PlayerMoveEvent e){
        Player p = e.getPlayer();
        // Players allowed to fly, creative ones among them, are never counted.
        if(!p.getAllowFlight() && e.getTo().getY() > e.getFrom().getY() && e.getTo().clone().add(0, -1, 0).getBlock().getType() == Material.AIR){
            int moves = rising.containsKey(p) ? rising.get(p) + 1 : 1;
            rising.put(p, moves);
            // A jump rises for at most six moves, and its first ones still have the ground under them.
            if(moves > 6){
                AntiCheat.main.sendTeamMessage("Fly", p);
            }
        } else {
            rising.remove(p);
        }
    }
}
