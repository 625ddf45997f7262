// Stand-in for Minecraft's end crystal item.
package net.minecraft.world.item;

public class EndCrystalItem extends Item {
	public EndCrystalItem(String path) {
		super(path);
	}
}
