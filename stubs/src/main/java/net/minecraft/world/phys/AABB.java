// Stand-in for Minecraft's axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;

public class AABB {
	public final double minX;
	public final double minY;
	public final double minZ;
	public final double maxX;
	public final double maxY;
	public final double maxZ;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		minX = Math.min(x1, x2);
		minY = Math.min(y1, y2);
		minZ = Math.min(z1, z2);
		maxX = Math.max(x1, x2);
		maxY = Math.max(y1, y2);
		maxZ = Math.max(z1, z2);
	}

	public AABB(BlockPos pos) {
		this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
	}

	public AABB inflate(double amount) {
		return new AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
	}

	public boolean intersects(AABB other) {
		return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY && minZ < other.maxZ && maxZ > other.minZ;
	}

	public Optional<Vec3> clip(Vec3 from, Vec3 to) {
		double[] min = {minX, minY, minZ}, max = {maxX, maxY, maxZ};
		double[] start = {from.x, from.y, from.z}, delta = {to.x - from.x, to.y - from.y, to.z - from.z};
		double enter = 0, exit = 1;
		for (int axis = 0; axis < 3; axis++) {
			if (delta[axis] == 0) {
				if (start[axis] < min[axis] || start[axis] > max[axis]) return Optional.empty();
				continue;
			}
			double t1 = (min[axis] - start[axis]) / delta[axis], t2 = (max[axis] - start[axis]) / delta[axis];
			enter = Math.max(enter, Math.min(t1, t2));
			exit = Math.min(exit, Math.max(t1, t2));
		}
		return enter > exit ? Optional.empty() : Optional.of(from.add(to.subtract(from).scale(enter)));
	}
}
