// Stand-in for Minecraft's entity: position, rotation, box, tick count and removal.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final Level level;
	private final String name;
	private final float width;
	private final float height;
	private final float eyeHeight;
	private double x;
	private double y;
	private double z;
	private float yRot;
	private float xRot;
	private boolean removed;
	public int tickCount;

	protected Entity(Level level, String name, float width, float height, float eyeHeight) {
		this.level = level;
		this.name = name;
		this.width = width;
		this.height = height;
		this.eyeHeight = eyeHeight;
	}

	public void tick() {
		tickCount++;
	}

	public Level level() {
		return level;
	}

	public Component getName() {
		return Component.literal(name);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public int getBlockY() {
		return blockPosition().getY();
	}

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	public Vec3 getPosition(float partialTick) {
		// partialTick is ignored; Minecraft interpolates from the previous tick's position.
		return position();
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(x, y, z);
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public Vec3 getEyePosition() {
		return new Vec3(x, y + eyeHeight, z);
	}

	public Vec3 getEyePosition(float partialTick) {
		return getEyePosition();
	}

	public Vec3 getViewVector(float partialTick) {
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public HitResult pick(double distance, float partialTick, boolean fluids) {
		Vec3 eye = getEyePosition(partialTick);
		// The fluids flag is ignored and fluids never stop the ray; Minecraft clips on any fluid
		// when it is true.
		return level.clip(new ClipContext(eye, eye.add(getViewVector(partialTick).scale(distance)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this));
	}

	public AABB getBoundingBox() {
		return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
	}

	public float distanceTo(Entity other) {
		return (float) position().distanceTo(other.position());
	}

	public double distanceToSqr(Entity other) {
		double distance = position().distanceTo(other.position());
		return distance * distance;
	}

	public boolean onGround() {
		// Worked out from the block just under the feet rather than kept by movement as in
		// Minecraft, so any non-air block there counts.
		return !level.getBlockState(BlockPos.containing(x, y - 0.01, z)).isAir();
	}

	public boolean isSpectator() {
		return false;
	}

	public void discard() {
		removed = true;
	}

	public boolean isRemoved() {
		return removed;
	}

	public boolean isAlive() {
		return !removed;
	}
}
