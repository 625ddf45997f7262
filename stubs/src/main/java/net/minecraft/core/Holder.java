// Stand-in for Minecraft's holder of a registered value.
package net.minecraft.core;

@FunctionalInterface
public interface Holder<T> {
	T value();

	static <T> Holder<T> direct(T value) {
		return () -> value;
	}
}
