package ralvavo.crystalcore;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.BlockHitResult;

public class antiShield implements ClientModInitializer {

    public static String lastSwap = "blank";


    @Override
    public void onInitializeClient() {
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            if (!coreMainClient.crystalCoreON) return;

            if (client.level != null ) {

                if (client.crosshairPickEntity instanceof LivingEntity living) {

                    if (living.isBlocking() && coreMainClient.clientConfig.antiShield) {
                        if (lastSwap != "axe") {
                            coreMainClient.playSoundSlow(SoundEvents.CONDUIT_ACTIVATE, client);
                            coreMainClient.sendLog("Automatically swapped to AXE since the player is looking at a player that IS using shield. &4(AUTO TOOL)", client.player);
                            coreMainClient.swapSlot(client.player, "_axe");
                        }
                        lastSwap = "axe";

                    }

                }
                else if (client.hitResult instanceof BlockHitResult bh) {
                    if (client.player != null) {
                    }
                }
            }
        });
    }
}
