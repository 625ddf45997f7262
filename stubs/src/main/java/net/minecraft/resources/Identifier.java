// Stand-in for Minecraft's namespaced identifier.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		// No character check, unlike Minecraft, which throws on an invalid id.
		return new Identifier(namespace, path);
	}

	public static Identifier withDefaultNamespace(String path) {
		return new Identifier("minecraft", path);
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
