// Stand-in for Minecraft's block state: a block and its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class BlockState {
	private final Block block;
	private final Map<String, Integer> values;

	public BlockState(Block block, Map<String, Integer> values) {
		this.block = block;
		this.values = values;
	}

	public Block getBlock() {
		return block;
	}

	public Map<String, Integer> getValues() {
		return values;
	}

	public boolean is(Block other) {
		return block == other;
	}

	public boolean isAir() {
		return block == Blocks.AIR;
	}

	public boolean canBeReplaced() {
		// Only air and fire are replaceable here, unlike Minecraft, where many more blocks are.
		return isAir() || block instanceof FireBlock;
	}

	public boolean canSurvive(Level level, BlockPos pos) {
		// Always true here, whereas Minecraft asks the block.
		return true;
	}

	public int getValue(IntegerProperty property) {
		return values.get(property.getName());
	}

	public BlockState setValue(IntegerProperty property, int value) {
		Map<String, Integer> changed = new HashMap<>(values);
		changed.put(property.getName(), value);
		return new BlockState(block, changed);
	}
}
