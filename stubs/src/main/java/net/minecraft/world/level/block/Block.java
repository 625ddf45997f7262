// Stand-in for Minecraft's block, registered under its id.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
	protected BlockState defaultState = new BlockState(this, Map.of());

	/**
	 * Registers itself here, whereas a Minecraft block does not register itself when constructed.
	 */
	public Block(String path) {
		Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(path), this);
	}

	public static Block byItem(Item item) {
		return item instanceof BlockItem blockItem ? blockItem.getBlock() : Blocks.AIR;
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}

	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return defaultBlockState();
	}
}
