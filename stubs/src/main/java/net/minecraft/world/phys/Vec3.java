// Stand-in for Minecraft's vector.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class Vec3 {
	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static Vec3 atCenterOf(BlockPos pos) {
		return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
	}

	public double y() {
		return y;
	}

	public Vec3 add(double dx, double dy, double dz) {
		return new Vec3(x + dx, y + dy, z + dz);
	}

	public Vec3 add(Vec3 other) {
		return add(other.x, other.y, other.z);
	}

	public Vec3 subtract(double dx, double dy, double dz) {
		return add(-dx, -dy, -dz);
	}

	public Vec3 subtract(Vec3 other) {
		return subtract(other.x, other.y, other.z);
	}

	public Vec3 scale(double factor) {
		return new Vec3(x * factor, y * factor, z * factor);
	}

	public double length() {
		return Math.sqrt(x * x + y * y + z * z);
	}

	public Vec3 normalize() {
		double length = length();
		return length < 1.0E-5 ? new Vec3(0, 0, 0) : scale(1 / length);
	}

	public double distanceTo(Vec3 other) {
		return subtract(other).length();
	}
}
