/*
 * Watches fire damage to players and flags those whose health stays the same afterwards, as if the
 * burn had been ignored. The damage handler snapshots health when the event fires, then a task
 * scheduled on the plugin five ticks later compares the current health with that snapshot.
 */
package de.seldenia.horizon.modules;

import de.seldenia.horizon.AntiCheat;
import de.seldenia.horizon.Category;
import de.seldenia.horizon.module.Module;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class AntiFire extends Module implements Listener {

    public AntiFire(){
        super("§5AntiFire" , Category.PLAYER);
    }

    @EventHandler
    public void onAntiFire (EntityDamageEvent e){
        if(e.getEntity() instanceof Player){
            final Player p = (Player) e.getEntity();
            // Read while the event is still pending, so this is the health before the fire damage
            // is applied.
            double health = p.getHealth();
            if(e.getCause()== EntityDamageEvent.DamageCause.FIRE){
                if(p.getGameMode()!= GameMode.CREATIVE){
                    // Only players who are still burning are checked; zero fire ticks means no
                    // task is scheduled.
                    if(p.getFireTicks()!=0){
                        // if the fire damage left health unchanged, apply it again and report the player
                        new BukkitRunnable(){
                            public void run(){
                                if(p.getHealth()==health && !e.isCancelled()){
                                    p.damage(e.getDamage());
                                    AntiCheat.main.sendTeamMessage("AntiFire", p);
                                }
                            }
                        }.runTaskLater(AntiCheat.main, 5);
                    }
                }
            }
        }
    }
}
