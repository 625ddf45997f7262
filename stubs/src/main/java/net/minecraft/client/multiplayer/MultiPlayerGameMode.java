// Stand-in for Minecraft's client game mode: uses and attacks on blocks and entities, each after
// Fabric's callback.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.EndCrystalItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;

public class MultiPlayerGameMode {
	private final ClientLevel level;

	public MultiPlayerGameMode(ClientLevel level) {
		this.level = level;
	}

	public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
		InteractionResult result = UseBlockCallback.EVENT.invoker().interact(player, level, hand, hit);
		if (result != InteractionResult.PASS) return result;
		ItemStack stack = player.getMainHandItem();
		BlockPos pos = hit.getBlockPos();
		BlockState clicked = level.getBlockState(pos);
		if (stack.is(Items.GLOWSTONE) && clicked.is(Blocks.RESPAWN_ANCHOR) && clicked.getValue(RespawnAnchorBlock.CHARGE) < 4) {
			level.setBlockAndUpdate(pos, clicked.setValue(RespawnAnchorBlock.CHARGE, clicked.getValue(RespawnAnchorBlock.CHARGE) + 1));
			return InteractionResult.SUCCESS;
		}
		if (stack.getItem() instanceof EndCrystalItem) {
			// Only the one block above is checked and no crystal is used up; Minecraft also needs
			// a clear two-block-high space and shrinks the stack.
			if (!(clicked.is(Blocks.OBSIDIAN) || clicked.is(Blocks.BEDROCK)) || !level.getBlockState(pos.above()).isAir()
					|| !level.getEntitiesOfClass(Entity.class, new AABB(pos.above())).isEmpty()) return InteractionResult.FAIL;
			level.addFreshEntity(new EndCrystal(level, pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5));
			return InteractionResult.SUCCESS;
		}
		if (stack.getItem() instanceof BlockItem blockItem) {
			BlockPos place = new BlockPlaceContext(player, hand, stack, hit).getClickedPos();
			BlockState state = blockItem.getBlock().defaultBlockState();
			if (!level.getBlockState(place).canBeReplaced() || !level.isUnobstructed(state, place, CollisionContext.of(player))) return InteractionResult.FAIL;
			level.setBlockAndUpdate(place, state);
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	public InteractionResult useItem(LocalPlayer player, InteractionHand hand) {
		if (!player.getMainHandItem().is(Items.SHIELD)) return InteractionResult.PASS;
		player.startUsingItem(hand);
		return InteractionResult.SUCCESS;
	}

	public void attack(LocalPlayer player, Entity target) {
		if (AttackEntityCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, target, null) != InteractionResult.PASS) return;
		// Removed on the client at once, where Minecraft sends the attack to the server.
		if (target instanceof EndCrystal) target.discard();
	}

	public boolean startDestroyBlock(LocalPlayer player, BlockPos pos, Direction face) {
		if (AttackBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, pos, face) != InteractionResult.PASS) return false;
		// Any block breaks on the first hit, with no mining time.
		level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
		return true;
	}
}
