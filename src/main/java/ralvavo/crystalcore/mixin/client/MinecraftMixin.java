/*
 * Hooks two points of the client's input handling. Before an item use, the crystal breaker runs
 * first, and then clickCrystal may cancel the use. At the start of key handling, clickCrystal and
 * then dragRight read the input.
 */
package ralvavo.crystalcore.mixin.client;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ralvavo.crystalcore.clickCrystal;
import ralvavo.crystalcore.crystalFlickLogic;
import ralvavo.crystalcore.dragRight;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {
    @Inject(method = "startUseItem", at = @At("HEAD"), cancellable = true)
    private void crystalcore$beforeUse(CallbackInfo ci) {
        Minecraft client = (Minecraft) (Object) this;
        // Runs on every use, including the ones clickCrystal goes on to cancel.
        crystalFlickLogic.processCrystalBreaker(client);
        // A true result stops the rest of startUseItem for this call.
        if (clickCrystal.beforeUse(client)) {
            ci.cancel();
        }
    }

    @Inject(method = "handleKeybinds", at = @At("HEAD"))
    private void crystalcore$processInput(CallbackInfo ci) {
        Minecraft client = (Minecraft) (Object) this;
        clickCrystal.processInput(client);
        dragRight.processDragInput(client);
    }
}
