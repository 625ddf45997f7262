// Stand-in for Minecraft's player: a named living entity with an inventory.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private final Inventory inventory = new Inventory();

	public Player(Level level, String name) {
		super(level, name, 0.6F, 1.8F, 1.62F);
	}

	public Inventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getMainHandItem() {
		return inventory.getSelectedItem();
	}

	public double blockInteractionRange() {
		return 4.5;
	}

	public void sendSystemMessage(Component message) {
		// Printed to standard output here, not shown in a chat window.
		System.out.println("[chat] " + message.getString());
	}
}
