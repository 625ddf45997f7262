// Stand-in for Minecraft's living entity: the held item and its use, a raised shield blocking.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private ItemStack useItem;

	protected LivingEntity(Level level, String name, float width, float height, float eyeHeight) {
		super(level, name, width, height, eyeHeight);
	}

	public ItemStack getMainHandItem() {
		return ItemStack.EMPTY;
	}

	public boolean isHolding(Item item) {
		return getMainHandItem().is(item);
	}

	public void startUsingItem(InteractionHand hand) {
		useItem = getMainHandItem();
	}

	public void stopUsingItem() {
		useItem = null;
	}

	public boolean isUsingItem() {
		return useItem != null && useItem == getMainHandItem();
	}

	public boolean isBlocking() {
		// Blocks from the moment the shield is raised; Minecraft waits a short delay first.
		return isUsingItem() && useItem.is(Items.SHIELD);
	}
}
