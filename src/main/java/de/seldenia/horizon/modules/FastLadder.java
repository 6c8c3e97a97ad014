package de.seldenia.horizon.modules;

import de.seldenia.horizon.AntiCheat;
import de.seldenia.horizon.Category;
import de.seldenia.horizon.module.Module;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class FastLadder extends Module implements Listener {

    public FastLadder(){
        super("§5FastLadder" , Category.MOVEMENT);
    }

    @EventHandler
    public void onFastLadder(PlayerMoveEvent e){
        Player p = e.getPlayer();
        // Players allowed to fly, creative ones among them, may rise this fast.
        if(p.getAllowFlight()){return;}
        // Climbing covers about 0.12 blocks a move. The block under the feet at the start must be
        // climbable too, so that a jump from the ground at a ladder's foot is not counted.
        if(e.getTo().getY() - e.getFrom().getY() > 0.2 && isClimbable(e.getFrom()) && isClimbable(e.getTo()) && isClimbable(e.getFrom().clone().add(0, -1, 0))){
            AntiCheat.main.sendTeamMessage("FastLadder", p);
        }
    }

    private boolean isClimbable(Location l){
        Material m = l.getBlock().getType();
        return m == Material.LADDER || m == Material.VINE;
    }
}
