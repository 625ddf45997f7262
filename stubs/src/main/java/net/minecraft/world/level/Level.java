// Stand-in for Minecraft's level: block states by position (air elsewhere) and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

public abstract class Level {
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	public int particles;

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	public void setBlockAndUpdate(BlockPos pos, BlockState state) {
		if (state.isAir()) blocks.remove(pos);
		else blocks.put(pos, state);
	}

	public void addFreshEntity(Entity entity) {
		entities.add(entity);
	}

	public List<Player> players() {
		return getEntitiesOfClass(Player.class, null, player -> true);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return getEntitiesOfClass(type, box, entity -> true);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities) {
			if (type.isInstance(entity) && !entity.isRemoved() && (box == null || entity.getBoundingBox().intersects(box)) && filter.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	/**
	 * Ignores the state and context and tests the whole block cube against any entity, where
	 * Minecraft tests the state's collision shape.
	 */
	public boolean isUnobstructed(BlockState state, BlockPos pos, CollisionContext context) {
		return getEntitiesOfClass(Entity.class, new AABB(pos)).isEmpty();
	}

	/**
	 * Only counts calls; the position, speed and particle type are dropped.
	 */
	public void addParticle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
		particles++;
	}

	public BlockHitResult clip(ClipContext context) {
		Vec3 from = context.getFrom(), delta = context.getTo().subtract(from);
		int[] cell = {Mth.floor(from.x), Mth.floor(from.y), Mth.floor(from.z)};
		double[] start = {from.x, from.y, from.z}, d = {delta.x, delta.y, delta.z};
		int[] step = new int[3];
		double[] next = new double[3], each = new double[3];
		for (int axis = 0; axis < 3; axis++) {
			step[axis] = d[axis] > 0 ? 1 : d[axis] < 0 ? -1 : 0;
			each[axis] = step[axis] == 0 ? Double.MAX_VALUE : Math.abs(1 / d[axis]);
			next[axis] = step[axis] == 0 ? Double.MAX_VALUE : (step[axis] > 0 ? cell[axis] + 1 - start[axis] : start[axis] - cell[axis]) * each[axis];
		}
		Direction[][] faces = {{Direction.EAST, Direction.WEST}, {Direction.UP, Direction.DOWN}, {Direction.SOUTH, Direction.NORTH}};
		Direction face = Direction.UP;
		double t = 0;
		while (t <= 1) {
			BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
			BlockState state = getBlockState(pos);
			// Every block but air and fire counts as a full cube here, while Minecraft clips each
			// block's own shape, chosen by the ClipContext.
			if (!state.isAir() && !(state.getBlock() instanceof FireBlock)) {
				return new BlockHitResult(from.add(delta.scale(t)), face, pos, false);
			}
			int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
			t = next[axis];
			next[axis] += each[axis];
			cell[axis] += step[axis];
			face = faces[axis][step[axis] > 0 ? 1 : 0];
		}
		return BlockHitResult.miss(context.getTo(), face, BlockPos.containing(context.getTo()));
	}
}
