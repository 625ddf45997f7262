/*
 * Keeps the mod's settings in crystalcore.json in the loader's config directory, written as
 * pretty-printed JSON by Gson. load reads the file and sanitizes the result. If the file is
 * missing, cannot be read or parses to null, load builds defaults and writes them back,
 * overwriting whatever was there. Gson creates the object through the no-argument constructor, so
 * keys missing from the file keep the defaults set in the field initializers.
 */
package ralvavo.crystalcore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class crystalConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class loads.
     */
    private static final Path configPath = FabricLoader.getInstance().getConfigDir().resolve("crystalcore.json");

    /**
     * Always forced back to 1 by sanitize after loading.
     */
    public int configVersion = 1;

    public boolean tickVariance = true;
    public boolean crystalFlickAssist = true;
    public boolean anchorFlickAssist = true;
    /**
     * Raised to at least 1.0 on load.
     */
    public float aimingSpeed = 5.0F;
    public ShieldingBlockType shieldingBlockType = ShieldingBlockType.glowstone;
    public AnchorReboundItem anchorReboundItem = AnchorReboundItem.anchor;

    public boolean crystalRight = true;
    public boolean sightCheck = true;
    public boolean dragRight = true;
    /**
     * Ticks; raised to at least 0 on load.
     */
    public int crystalDelay = 0;
    public boolean clickCrystal = false;
    public boolean dTapProtection = false;
    public boolean crystalSwapping = true;
    public boolean antiAnchorOvercharge = true;
    public boolean glowstoneSwapping = true;
    public boolean autoSprint = true;
    public boolean antiShield = false;

    public boolean vanillaCrystalSoundEffect = false;
    public boolean visualEffects = true;
    public boolean soundEffects = true;
    public boolean chatLogs = true;

    /**
     * Read and parse errors are swallowed, so a broken file falls through to the default path and
     * is replaced.
     */
    public static crystalConfig load() {
        if (Files.exists(configPath)) {
            try (Reader reader = Files.newBufferedReader(configPath)) {
                crystalConfig loaded = GSON.fromJson(reader, crystalConfig.class);
                if (loaded != null) {
                    loaded.sanitize();
                    return loaded;
                }
            } catch (IOException | RuntimeException ignored) {
            }
        }

        crystalConfig config = new crystalConfig();
        config.save();
        return config;
    }

    /**
     * Creates the config directory first so writing works on a fresh install; write failures are
     * ignored, leaving the in-memory settings in use.
     */
    public void save() {
        try {
            Files.createDirectories(configPath.getParent());
            try (Writer writer = Files.newBufferedWriter(configPath)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Restores defaults for enum fields that came back null, for example from a missing key or an
     * unrecognised name, and clamps numbers. For example, an aimingSpeed of 0.5 becomes 1.0 and a
     * crystalDelay of -3 becomes 0.
     */
    private void sanitize() {
        if (shieldingBlockType == null) {
            shieldingBlockType = ShieldingBlockType.glowstone;
        }
        if (anchorReboundItem == null) {
            anchorReboundItem = AnchorReboundItem.anchor;
        }
        aimingSpeed = Math.max(1.0F, aimingSpeed);
        crystalDelay = Math.max(0, crystalDelay);
        configVersion = 1;
    }
}
