package ralvavo.crystalcore;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;

public class CrystalKeyMappings {
	public static final KeyMapping TOGGLE_KEY;
	public static final KeyMapping OPEN_CONFIG_KEY;

	static {
		TOGGLE_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
			"key.crystalcore.toggle",
			InputConstants.Type.MOUSE,
			11,
			KeyMapping.Category.MISC
		));

		OPEN_CONFIG_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
			"key.crystalcore.open_config",
			InputConstants.Type.MOUSE,
			6,
			KeyMapping.Category.MISC
		));
	}

	public static KeyMapping getToggleKey() {
		return TOGGLE_KEY;
	}

	public static KeyMapping getOpenConfigKey() {
		return OPEN_CONFIG_KEY;
	}
}
