/*
 * Follows the block under the player's crosshair: the traced block, the respawn anchor last aimed
 * at, and the aimed block's state as NBT text.
 */
package ralvavo.crystalcore;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * All state is one static field shared by every caller, and each getter runs a fresh trace before
 * it returns.
 */
public class AnchorTracker {
    /**
     * Starts at BlockPos.ZERO and changes only when a trace lands on a respawn anchor, so it keeps
     * the last anchor after the view moves away.
     */
    private static BlockPos anchorPos = BlockPos.ZERO;

    /**
     * Traces from the eyes along the view up to the block interaction range, stopping at block
     * outlines and passing through fluids. With no player or level it returns BlockPos.ZERO and
     * leaves anchorPos alone.
     */
    public static BlockPos getTrackedPos() {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.level == null) return BlockPos.ZERO;
        Vec3 start = client.player.getEyePosition(1.0F);
        Vec3 end = start.add(client.player.getViewVector(1.0F).scale(client.player.blockInteractionRange()));
        BlockPos pos = client.level.clip(new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, client.player)).getBlockPos();
        if (client.level.getBlockState(pos).is(Blocks.RESPAWN_ANCHOR)) {
            // immutable() keeps the stored position fixed even if the hit result's position is a
            // mutable one.
            anchorPos = pos.immutable();
        }
        return pos;
    }

    public static BlockPos getAnchorPos() {
        // Called only to refresh anchorPos before it is read; its result is dropped.
        getTrackedPos();
        return anchorPos;
    }

    public static CompoundTag getAnchorState() {
        Minecraft client = Minecraft.getInstance();
        BlockPos pos = getTrackedPos();
        // With no level the state of air is written instead.
        return NbtUtils.writeBlockState(client.level == null ? Blocks.AIR.defaultBlockState() : client.level.getBlockState(pos));
    }
}
