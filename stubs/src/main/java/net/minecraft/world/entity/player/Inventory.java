// Stand-in for Minecraft's player inventory: the nine hotbar slots, then the main slots, and the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.Iterator;

import net.minecraft.world.item.ItemStack;

public class Inventory implements Iterable<ItemStack> {
	private final ItemStack[] items = new ItemStack[36];
	private int selected;

	public Inventory() {
		Arrays.fill(items, ItemStack.EMPTY);
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack stack) {
		items[slot] = stack;
	}

	public int getSelectedSlot() {
		return selected;
	}

	public void setSelectedSlot(int slot) {
		if (slot < 0 || slot > 8) throw new IllegalArgumentException("Invalid selected slot");
		selected = slot;
	}

	public ItemStack getSelectedItem() {
		return items[selected];
	}

	@Override
	public Iterator<ItemStack> iterator() {
		return Arrays.asList(items).iterator();
	}
}
