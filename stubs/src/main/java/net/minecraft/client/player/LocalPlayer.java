// Stand-in for Minecraft's local player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	public LocalPlayer(ClientLevel level, String name) {
		super(level, name);
	}

	/**
	 * Adds nothing to Player's tick.
	 */
	@Override
	public void tick() {
		super.tick();
	}
}
