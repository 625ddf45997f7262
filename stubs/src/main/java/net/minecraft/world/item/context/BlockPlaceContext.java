// Stand-in for Minecraft's block place context: where a clicked block item would go.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
	private final Player player;
	private final BlockHitResult hitResult;

	public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
		this.player = player;
		this.hitResult = hitResult;
	}

	public BlockPos getClickedPos() {
		BlockPos clicked = hitResult.getBlockPos();
		// Checked without the held item, whereas Minecraft's check takes the placing context into
		// account.
		return player.level().getBlockState(clicked).canBeReplaced() ? clicked : clicked.relative(hitResult.getDirection());
	}
}
