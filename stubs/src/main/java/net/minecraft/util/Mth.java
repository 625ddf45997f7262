// Stand-in for Minecraft's math helpers.
package net.minecraft.util;

public final class Mth {
	public static int floor(double value) {
		return (int) Math.floor(value);
	}

	public static double lerp(double delta, double start, double end) {
		return start + delta * (end - start);
	}

	public static float clamp(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	public static float wrapDegrees(float degrees) {
		float wrapped = degrees % 360.0F;
		if (wrapped >= 180.0F) wrapped -= 360.0F;
		if (wrapped < -180.0F) wrapped += 360.0F;
		return wrapped;
	}
}
