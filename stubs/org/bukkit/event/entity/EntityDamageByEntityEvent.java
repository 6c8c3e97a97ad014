// Stand-in for Bukkit's EntityDamageByEntityEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	/**
	 * Has no damager, unlike Bukkit.
	 */
	public EntityDamageByEntityEvent(Entity entity, double damage) { super(entity, DamageCause.ENTITY_ATTACK, damage); }
}
