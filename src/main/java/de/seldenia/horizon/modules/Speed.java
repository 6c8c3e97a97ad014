package de.seldenia.horizon.modules;

import de.seldenia.horizon.AntiCheat;
import de.seldenia.horizon.Category;
import de.seldenia.horizon.module.Module;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Speed extends Module implements Listener {

    public Speed(){
        super("§5Speed" , Category.MOVEMENT);
    }

    @EventHandler
    public void onSpeed(PlayerMoveEvent e){
        Player p = e.getPlayer();
        // Players allowed to fly, creative ones among them, may move this fast.
        if(p.getAllowFlight()){return;}
        double x = e.getTo().getX() - e.getFrom().getX();
        double z = e.getTo().getZ() - e.getFrom().getZ();
        // Sprint-jumping stays well under 0.8 blocks a move; stairs carry a player further.
        if(Math.sqrt(x*x + z*z) > 0.8 && !AntiCheat.main.isOnStair(p)){
            AntiCheat.main.sendTeamMessage("Speed", p);
        }
    }
}
