// Stand-in for Minecraft's fire block.
package net.minecraft.world.level.block;

public class FireBlock extends Block {
	public FireBlock(String path) {
		super(path);
	}
}
