package ralvavo.crystalcore;

import static ralvavo.crystalcore.coreMainClient.crystalCoreON;
import static ralvavo.crystalcore.coreMainClient.totemUseInventory;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

import ralvavo.shared.AimCoordinator;

/**
 * Holds the static flick-assist state that the other classes read and write, and registers a
 * start-of-tick handler. Each tick it records the player's rotation, marks whether the tracked
 * anchor reports a charge count, counts down the delayed rebound-item swap, and, while a target is
 * set and the shared aim claim succeeds, writes the stored rotation back to the player.
 */
public class flickAssist implements ClientModInitializer {
    public static boolean withinRangeTick = false;
    /**
     * Set by dragRight's use callback. A non-null value also blocks placements above the feet in
     * dragRight.
     */
    public static Vec3 targetPos = null;
    public static Vec3 targetPosQueue = null;
    public static boolean anchorQueuePart1 = false;
    public static boolean lookingAtAnchor = false;
    public static int aimAssistSpeed = 25;
    /**
     * Starts at -1 and is decremented every active tick, so the swap below fires only after
     * something assigns it a positive value, on the tick it reaches 0.
     */
    public static int swapToSwordDelay = -1;

    @Override
    public void onInitializeClient() {
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            if (client.player != null && (totemUseInventory || !crystalCoreON || compatLayer.disableAA)) {
                // The rotation is stored before the early returns, so the stored values keep
                // following the view while the mod is off or disabled; otherwise they are kept
                // for the restore below.
                storeLastRotation(client.player);
            }
            if (totemUseInventory)return;
            if (!crystalCoreON) return;
            if (compatLayer.disableAA)return;

            swapToSwordDelay--;
            if (client.level != null)
            {

                // Any anchor state text containing a charges entry counts as looking at an anchor.
                if (AnchorTracker.getAnchorState().toString().contains("charges:")) {
                    lookingAtAnchor = true;

                }
                else
                {
                    lookingAtAnchor = false;
                }

                if (swapToSwordDelay == 0) {
                    assert client.player != null;
                    coreMainClient.swapAnchorReboundItem(client.player);
                }


            }

            if (targetPos != null && client.player != null) {

                // When the claim is refused, the rest of this tick is skipped and the rotation is
                // not changed.
                if (!AimCoordinator.claim("crystalcore", AimCoordinator.PRIORITY_CRYSTALCORE, client.player.tickCount)) {
                    return; // another mod holds the aim this tick
                }

                // Writes the stored yaw and pitch back onto the player, then stores them again so
                // the next tick starts from these values.
                float renderYaw = ((LastRotationAccessor) client.player).getLastYaw();
                float renderPitch = ((LastRotationAccessor) client.player).getLastPitch();
                client.player.setYRot(renderYaw);
                client.player.setXRot(renderPitch);
                storeLastRotation(client.player);
            } else {
                if (client.level != null) {
                    storeLastRotation(client.player);
                }
            }
        });
    }

    /**
     * Copies the player's current yaw and pitch into the fields the mixin accessor provides.
     */
    private static void storeLastRotation(LocalPlayer player) {
        LastRotationAccessor lastRotations = (LastRotationAccessor) player;
        lastRotations.setLastYaw(player.getYRot());
        lastRotations.setLastPitch(player.getXRot());
    }
}
