// Stand-in for Minecraft's registry: values by identifier and back.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
	private final Map<Identifier, T> byId = new HashMap<>();
	private final Map<T, Identifier> byValue = new HashMap<>();

	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		// A repeated id silently replaces the earlier value here; Minecraft's registries reject a
		// duplicate key.
		registry.byId.put(id, value);
		registry.byValue.put(value, id);
		return value;
	}

	public Identifier getKey(T value) {
		return byValue.get(value);
	}

	public boolean containsKey(Identifier id) {
		return byId.containsKey(id);
	}
}
