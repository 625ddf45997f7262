// Stand-in for Minecraft's item, named by its id.
package net.minecraft.world.item;

public class Item {
	private final String path;

	public Item(String path) {
		this.path = path;
	}

	@Override
	public String toString() {
		return "minecraft:" + path;
	}
}
