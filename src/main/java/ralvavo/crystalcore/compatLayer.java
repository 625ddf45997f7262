/*
 * Looks for a loaded mod whose id contains "mace-utils" and, only when one is found, recomputes
 * the public disableAA flag at the start of every tick from what the player holds and aims at.
 * Holding a respawn anchor, obsidian, glowstone or end crystal clears the flag. Holding an item
 * whose string form contains "_sword" while aiming at a non-air block leaves the flag as it was.
 * Anything else sets the flag.
 */
package ralvavo.crystalcore;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;

public class compatLayer implements ClientModInitializer {
    /**
     * Decided once at client initialization from the mod list and never changed afterwards.
     */
    public static boolean maceLoaded = false;
    public static boolean disableAA = false;
    @Override
    public void onInitializeClient() {
        FabricLoader.getInstance().getAllMods().forEach(container -> {
            if (container.getMetadata().getId().contains("mace-utils")) {
                maceLoaded = true;
            }
        });

        ClientTickEvents.START_CLIENT_TICK.register(client -> {
       // No level means no world is loaded, so the tick is skipped.
       if (client.level == null) {
       return;}
        if (maceLoaded) {
                    // isHolding checks both hands, so one of these items in either hand is enough.
                    if (client.player.isHolding(Items.RESPAWN_ANCHOR)
                    || client.player.isHolding(Items.OBSIDIAN)
                    || client.player.isHolding(Items.GLOWSTONE)
                    || client.player.isHolding(Items.END_CRYSTAL)) {

                    disableAA = false;

            } else {
                    // pick casts a ray of length 4 from the camera at partial tick 0, ignoring
                    // fluids; any non-air block it hits counts as aimed at.
                    if (client.player != null
                        && String.valueOf(client.player.getMainHandItem().getItem()).contains("_sword")
                            && client.player.pick(4, 0, false) instanceof BlockHitResult hit
                            && !client.level.getBlockState(hit.getBlockPos()).isAir()) {
                        // sword aimed at a block: leave disableAA unchanged
                    } else {
                        disableAA = true;
                    }

                    }
            }
        });
    }
}
