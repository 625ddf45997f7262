// Stand-in for Minecraft's compound NBT tag, written as SNBT text.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class CompoundTag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public void put(String key, CompoundTag tag) {
		values.put(key, tag);
	}

	@Override
	public String toString() {
		// Strings are wrapped in double quotes without escaping, unlike Minecraft's SNBT writer.
		return values.entrySet().stream()
			.map(entry -> entry.getKey() + ":" + (entry.getValue() instanceof String text ? "\"" + text + "\"" : entry.getValue()))
			.collect(Collectors.joining(",", "{", "}"));
	}
}
