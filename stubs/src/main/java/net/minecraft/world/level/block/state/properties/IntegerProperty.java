// Stand-in for Minecraft's integer block state property.
package net.minecraft.world.level.block.state.properties;

public record IntegerProperty(String getName, int min, int max) {
	public static IntegerProperty create(String name, int min, int max) {
		return new IntegerProperty(name, min, max);
	}
}
