// Stand-in for Minecraft's respawn anchor: a block with a charge count.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class RespawnAnchorBlock extends Block {
	public static final IntegerProperty CHARGE = IntegerProperty.create("charges", 0, 4);

	public RespawnAnchorBlock(String path) {
		super(path);
		defaultState = new BlockState(this, Map.of(CHARGE.getName(), 0));
	}
}
