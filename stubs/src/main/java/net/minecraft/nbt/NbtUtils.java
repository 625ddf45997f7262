// Stand-in for Minecraft's NBT helpers: a block state as its name and properties.
package net.minecraft.nbt;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public final class NbtUtils {
	public static CompoundTag writeBlockState(BlockState state) {
		CompoundTag tag = new CompoundTag();
		tag.putString("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
		if (!state.getValues().isEmpty()) {
			CompoundTag properties = new CompoundTag();
			state.getValues().forEach((name, value) -> properties.putString(name, String.valueOf(value)));
			tag.put("Properties", properties);
		}
		return tag;
	}
}
