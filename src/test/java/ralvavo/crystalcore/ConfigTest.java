/*
 * Checks crystalConfig against the json file in the game directory. A missing or unparsable file
 * is rewritten with defaults, saved values read back unchanged, and out-of-range or unknown values
 * are corrected on load.
 */
package ralvavo.crystalcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ConfigTest {
	private final Path file = Host.gameDir.resolve("config").resolve("crystalcore.json");

	@Test
	void missingOrBrokenFileIsReplacedByDefaults() throws IOException {
		Host.world();
		// Files.delete throws if the file is absent, so this relies on one existing once Host is
		// set up.
		Files.delete(file);
		assertEquals(5.0F, crystalConfig.load().aimingSpeed);
		assertTrue(Files.readString(file).contains("\"aimingSpeed\": 5.0"));
		// A broken file also loads as defaults and is overwritten on disk.
		Files.writeString(file, "{ not json");
		assertTrue(crystalConfig.load().sightCheck);
		assertTrue(Files.readString(file).contains("\"sightCheck\": true"));
	}

	@Test
	void savedValuesAreReadBackAndSanitized() throws IOException {
		crystalConfig config = new crystalConfig();
		config.dragRight = false;
		config.anchorReboundItem = AnchorReboundItem.sword;
		config.save();
		crystalConfig loaded = crystalConfig.load();
		assertFalse(loaded.dragRight);
		assertEquals(AnchorReboundItem.sword, loaded.anchorReboundItem);

		// Each field checks one rule: aimingSpeed 0.5 rises to 1.0, crystalDelay -3 to 0, an
		// unknown block name to glowstone, a null rebound item to anchor, and configVersion 7 to
		// 1.
		Files.writeString(file, "{\"aimingSpeed\": 0.5, \"crystalDelay\": -3, \"shieldingBlockType\": \"diamond\", \"anchorReboundItem\": null, \"configVersion\": 7}");
		loaded = crystalConfig.load();
		assertEquals(1.0F, loaded.aimingSpeed);
		assertEquals(0, loaded.crystalDelay);
		assertEquals(ShieldingBlockType.glowstone, loaded.shieldingBlockType);
		assertEquals(AnchorReboundItem.anchor, loaded.anchorReboundItem);
		assertEquals(1, loaded.configVersion);
	}
}
