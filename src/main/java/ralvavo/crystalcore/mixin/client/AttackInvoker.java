/*
 * Exposes Minecraft's pick and startAttack as interface methods, so code can cast the client to
 * this type, refresh the crosshair target and then attack.
 */
package ralvavo.crystalcore.mixin.client;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Minecraft.class)
public interface AttackInvoker {
    @Invoker("pick")
    void crystalcore$pick(float partialTick);

    @Invoker("startAttack")
    boolean crystalcore$callDoAttack();
}
