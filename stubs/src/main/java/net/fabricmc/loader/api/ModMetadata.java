// Stand-in for Fabric Loader's mod metadata.
package net.fabricmc.loader.api;

public interface ModMetadata {
	String getId();
}
