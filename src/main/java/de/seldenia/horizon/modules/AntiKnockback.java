/*
 * Flags players who show no vertical movement after being hit by another entity. The handler
 * records the player's height at the hit and, unless the event is already cancelled, schedules a
 * check eight ticks later that reports the player when the height is exactly equal and one of the
 * two blocks above is air.
 */
package de.seldenia.horizon.modules;

import de.seldenia.horizon.AntiCheat;
import de.seldenia.horizon.Category;
import de.seldenia.horizon.module.Module;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class AntiKnockback extends Module implements Listener {

    public AntiKnockback(){
        super("§5AntiKnockback" , Category.MOVEMENT);
    }

    @EventHandler
    public void onAntiKB(EntityDamageByEntityEvent e){
        if(e.getEntity() instanceof Player){
            final Player p = (Player) e.getEntity();
            // Captured before scheduling so it holds the height at the moment of the hit.
            final double y = p.getLocation().getY();
            if(e.isCancelled()){return;}
            Bukkit.getScheduler().runTaskLater(AntiCheat.main, new Runnable() {
                @Override
                public void run() {

                    // no vertical movement after the hit although there is room above the player
                    double y1 = p.getLocation().getY();
                    if(y==y1) {
                        if ((p.getLocation().add(0, 2, 0).getBlock().getType() == Material.AIR) || (p.getLocation().add(0, 1, 0).getBlock().getType() == Material.AIR)) {
                            AntiCheat.main.sendTeamMessage("AntiKnockBack", p);
                        }
                    }

                }
            },8L);
        }
    }
}
