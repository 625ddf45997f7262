/*
 * Reads a KeyMapping's bound key when the mapping is cast to this type, so callers can click or
 * press that key directly.
 */
package ralvavo.crystalcore.mixin.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(KeyMapping.class)
public interface KeyMappingAccessor {
    @Accessor("key")
    InputConstants.Key crystalcore$getKey();
}
