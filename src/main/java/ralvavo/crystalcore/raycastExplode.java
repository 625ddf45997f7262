package ralvavo.crystalcore;

import static ralvavo.crystalcore.coreMainClient.clientConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Offers block-line and sampled-ray checks that decide whether an explosion or a crystal is
 * blocked by terrain between two points, and runs the block-line check each tick from the block
 * above the tracked anchor to the target player's block. rayPlode walks whole block cells with a
 * 3D Bresenham line. rayClear and rayClearCrystal march along a vector in 0.1-block steps.
 * rayPlodeExposure averages rayClear over a grid of points on a bounding box. Air and fire never
 * block a line. The config sightCheck switch turns both marching checks into an unconditional
 * true.
 */
public class raycastExplode implements ClientModInitializer {
    @Override
    public void onInitializeClient() {

        //
        // every 1/20 of a second
        //

        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            if (client.level == null)return;

            // Without a target player there is no destination, so the tick does nothing.
            if (coreMainClient.targetPlayerEntity == null)return;

            BlockPos playerPos = BlockPos.containing(coreMainClient.targetPlayerEntity.getPosition(1.0F));
            if (rayPlode(AnchorTracker.getAnchorPos().above(), playerPos, client)){
            }
        });
    }

    /**
     * A 3D Bresenham walk: the axis with the largest change advances by one each step, and the
     * other two advance when their error term turns positive. Both end cells are skipped, and any
     * other cell that is neither air nor fire makes it return false. Example from (0,0,0) to
     * (3,1,0): x leads, errY starts at -1, then cells (1,0,0) and (2,1,0) are tested.
     */
    public static boolean rayPlode(BlockPos explodePos, BlockPos destPos, Minecraft clientMC) {
        int x1 = explodePos.getX();
        int y1 = explodePos.getY();
        int z1 = explodePos.getZ();

        int x2 = destPos.getX();
        int y2 = destPos.getY();
        int z2 = destPos.getZ();

        int adx = Math.abs(x2 - x1);
        int ady = Math.abs(y2 - y1);
        int adz = Math.abs(z2 - z1);

        int ddx = (x1 < x2) ? 1 : -1;
        int ddy = (y1 < y2) ? 1 : -1;
        int ddz = (z1 < z2) ? 1 : -1;

        // Ties choose x before y and y before z, so equal deltas still pick exactly one leading
        // axis.
        if (adx >= ady && adx >= adz) {
            int errY = 2 * ady - adx;
            int errZ = 2 * adz - adx;

            for (int i = 0; i <= adx; i++) {

                BlockPos test = new BlockPos(x1, y1, z1);

                // The explosion cell and the destination cell are never tested, so an anchor or
                // the target's own block cannot block the line.
                if (!test.equals(explodePos) && !test.equals(destPos)) {
                    if (!clientMC.level.getBlockState(test).isAir() &&
                        !(clientMC.level.getBlockState(test).getBlock() instanceof FireBlock))
                    {
                        return false;
                    }
                }

                if (errY > 0) {
                    y1 += ddy;
                    errY -= 2 * adx;
                }

                if (errZ > 0) {
                    z1 += ddz;
                    errZ -= 2 * adx;
                }

                errY += 2 * ady;
                errZ += 2 * adz;
                x1 += ddx;
            }
        } else if (ady >= adx && ady >= adz) {
            int errX = 2 * adx - ady;
            int errZ = 2 * adz - ady;

            for (int i = 0; i <= ady; i++) {

                BlockPos test = new BlockPos(x1, y1, z1);

                if (!test.equals(explodePos) && !test.equals(destPos)) {
                    if (!clientMC.level.getBlockState(test).isAir() &&
                        !(clientMC.level.getBlockState(test).getBlock() instanceof FireBlock))
                    {
                        return false;
                    }
                }

                if (errX > 0) {
                    x1 += ddx;
                    errX -= 2 * ady;
                }

                if (errZ > 0) {
                    z1 += ddz;
                    errZ -= 2 * ady;
                }

                errX += 2 * adx;
                errZ += 2 * adz;
                y1 += ddy;
            }
        } else {
            int errY = 2 * ady - adz;
            int errX = 2 * adx - adz;

            for (int i = 0; i <= adz; i++) {

                BlockPos test = new BlockPos(x1, y1, z1);

                if (!test.equals(explodePos) && !test.equals(destPos)) {
                    if (!clientMC.level.getBlockState(test).isAir() &&
                        !(clientMC.level.getBlockState(test).getBlock() instanceof FireBlock))
                    {
                        return false;
                    }
                }

                if (errY > 0) {
                    y1 += ddy;
                    errY -= 2 * adz;
                }

                if (errX > 0) {
                    x1 += ddx;
                    errX -= 2 * adz;
                }

                errY += 2 * ady;
                errX += 2 * adx;
                z1 += ddz;
            }
        }

        return true;
    }

    /**
     * Samples a 4x4x4 grid at the fractions 0, 1/3, 2/3 and 1 of the box on each axis, 64 points
     * in all, and returns the share with a clear ray from pos. Example: 16 clear rays give 0.25.
     * With sightCheck off every ray counts as clear, giving 1.0.
     */
    public static float rayPlodeExposure(AABB collision, Vec3 pos, Minecraft clientMC) {
        int hit = 0;
        int rayAmount = 0;

        for (int x = 0; x <= 3; x++) {
            for (int y = 0; y <= 3; y++) {
                for (int z = 0; z <= 3; z++) {
                    double vX = (double) x / 3;
                    double vY = (double) y / 3;
                    double vZ = (double) z / 3;

                    double sampleX = Mth.lerp(vX, collision.minX, collision.maxX);
                    double sampleY = Mth.lerp(vY, collision.minY, collision.maxY);
                    double sampleZ = Mth.lerp(vZ, collision.minZ, collision.maxZ);

                    if (rayClear(pos, new Vec3(sampleX, sampleY, sampleZ), clientMC)) {
                        hit++;
                    }

                    rayAmount++;
                }
            }
        }

        return (float) hit / rayAmount;
    }


    /**
     * Samples start one step in and move 0.1 blocks at a time while the travelled distance stays
     * below the segment length. Zero length runs no samples and returns true. The block containing
     * the end point is skipped so the target block itself never blocks.
     */
    public static boolean rayClear(Vec3 vec1, Vec3 vec2, Minecraft clientMC) {
        if (!clientConfig.sightCheck)return true;

        Vec3 direction = vec2.subtract(vec1);
        double length = direction.length();
        Vec3 normalized = direction.normalize();

        double stepSize = 0.1;
        Vec3 current = vec1.add(normalized.scale(stepSize));
        BlockPos endPos = BlockPos.containing(vec2);

        for (double i = stepSize; i < length; i += stepSize) {
            BlockPos currentPos = BlockPos.containing(current);

            if (!currentPos.equals(endPos)) {
                var blockState = clientMC.level.getBlockState(currentPos);
                if (!blockState.isAir() && !(blockState.getBlock() instanceof FireBlock)) {
                    return false;
                }
            }

            current = current.add(normalized.scale(stepSize));
        }
        return true;
    }

    /**
     * Works like rayClear, but skips both the end block and the block under it. Only obsidian,
     * bedrock, reinforced deepslate and crying obsidian block the line; every other block is
     * treated as passable.
     */
    public static boolean rayClearCrystal(Vec3 vec1, Vec3 vec2, Minecraft clientMC) {
        if (!clientConfig.sightCheck)return true;

        Vec3 direction = vec2.subtract(vec1);
        double length = direction.length();
        Vec3 normalized = direction.normalize();

        double stepSize = 0.1;
        Vec3 current = vec1.add(normalized.scale(stepSize));
        BlockPos endPos = BlockPos.containing(vec2);

        for (double i = stepSize; i < length; i += stepSize) {
            BlockPos currentPos = BlockPos.containing(current);

            BlockPos belowPos = endPos.below();
            if (!currentPos.equals(endPos) && !currentPos.equals(belowPos)) {
                var blockState = clientMC.level.getBlockState(currentPos);
                if (!blockState.isAir()) {
                    // Only check for solid unbreakable blocks
                    if (blockState.getBlock() == Blocks.OBSIDIAN ||
                        blockState.getBlock() == Blocks.BEDROCK ||
                        blockState.getBlock() == Blocks.REINFORCED_DEEPSLATE ||
                        blockState.getBlock() == Blocks.CRYING_OBSIDIAN) {
                        return false;
                    }
                }
            }

            current = current.add(normalized.scale(stepSize));
        }
        return true;
    }



}
