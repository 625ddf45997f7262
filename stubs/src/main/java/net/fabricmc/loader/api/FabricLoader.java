// Stand-in for Fabric Loader: reads each fabric.mod.json on the class path, lists the mods, gives the
// config dir and the entrypoints.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private final List<JsonObject> mods = new ArrayList<>();

	private FabricLoader() {
		try {
			Enumeration<URL> found = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
			while (found.hasMoreElements()) {
				try (Reader reader = new InputStreamReader(found.nextElement().openStream(), StandardCharsets.UTF_8)) {
					mods.add(JsonParser.parseReader(reader).getAsJsonObject());
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Collection<ModContainer> getAllMods() {
		// Lists only mods with a fabric.mod.json on the class path, without Fabric Loader's
		// built-in mods such as java and minecraft.
		return mods.stream().map(mod -> (ModContainer) () -> () -> mod.get("id").getAsString()).toList();
	}

	public Path getConfigDir() {
		return Path.of(System.getProperty("fabric.gameDir", ".")).resolve("config");
	}

	public List<String> getMixinConfigs() {
		List<String> configs = new ArrayList<>();
		for (JsonObject mod : mods) {
			if (mod.has("mixins")) mod.getAsJsonArray("mixins").forEach(config -> configs.add(config.getAsString()));
		}
		return configs;
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		for (JsonObject mod : mods) {
			JsonObject all = mod.getAsJsonObject("entrypoints");
			if (all == null || !all.has(key)) continue;
			for (JsonElement name : all.getAsJsonArray(key)) {
				try {
					// Builds new instances on each call and reads plain class names only, unlike
					// Fabric Loader.
					entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Cannot create entrypoint " + name, e);
				}
			}
		}
		return entrypoints;
	}
}
