// Stand-in for CraftBukkit's player.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.entity.Player;

/**
 * The handle's ping stays zero unless set directly.
 */
public class CraftPlayer extends Player {
	private final EntityPlayer handle = new EntityPlayer();

	public CraftPlayer(String name, String... permissions) { super(name, permissions); }
	public EntityPlayer getHandle() { return handle; }
}
