/*
 * Gives the local player two extra rotation fields behind LastRotationAccessor and adds a step at
 * the head of every player tick. The step reads the static state in flickAssist, coreMainClient
 * and compatLayer, and writes back to flickAssist. This lets the view and the flick state advance
 * together, one tick at a time.
 */
package ralvavo.crystalcore.mixin.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ralvavo.crystalcore.LastRotationAccessor;
import ralvavo.crystalcore.compatLayer;
import ralvavo.crystalcore.coreMainClient;
import ralvavo.crystalcore.flickAssist;
import ralvavo.shared.AimCoordinator;

@Mixin(LocalPlayer.class)
public abstract class LocalPlayerMixin implements LastRotationAccessor {
    /**
     * Written after every aim step and read through getLastYaw; it is 0 until first set.
     */
    @Unique
    private float crystalcore$lastYaw;
    @Unique
    private float crystalcore$lastPitch;

    @Override
    public float getLastYaw() {
        return crystalcore$lastYaw;
    }

    @Override
    public float getLastPitch() {
        return crystalcore$lastPitch;
    }

    @Override
    public void setLastYaw(float yaw) {
        crystalcore$lastYaw = yaw;
    }

    @Override
    public void setLastPitch(float pitch) {
        crystalcore$lastPitch = pitch;
    }

    /**
     * Turns the view toward flickAssist.targetPos by at most aimingSpeed degrees a tick and stores
     * the new rotation for flickAssist to hold; once on it, the queued target follows and the
     * rebound-item swap is armed.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void crystalcore$aim(CallbackInfo ci) {
        LocalPlayer player = (LocalPlayer) (Object) this;
        // AimCoordinator is asked with the player's tickCount as the epoch, so a claim made at the
        // current tick count blocks only this tick.
        if (flickAssist.targetPos == null || !coreMainClient.crystalCoreON || compatLayer.disableAA || coreMainClient.totemUseInventory
                || AimCoordinator.blockedByHigherPriority(AimCoordinator.PRIORITY_CRYSTALCORE, player.tickCount)) return;
        Vec3 to = flickAssist.targetPos.subtract(player.getEyePosition());
        float speed = coreMainClient.clientConfig.aimingSpeed;
        // Yaw 0 faces +z while atan2(z, x) is measured from +x, hence the minus 90. wrapDegrees
        // keeps the step within -180..180 so the turn takes the short way. Example: a target
        // straight along +z gives 90 - 90 = 0.
        float yawStep = Mth.wrapDegrees((float) Math.toDegrees(Math.atan2(to.z, to.x)) - 90.0F - player.getYRot());
        // Pitch grows downward, so the elevation angle is negated; it is not wrapped. Example: a
        // target 4 below and 2 ahead gives -atan2(-4, 2), about 63.4 degrees.
        float pitchStep = (float) -Math.toDegrees(Math.atan2(to.y, Math.sqrt(to.x * to.x + to.z * to.z))) - player.getXRot();
        // Each axis moves at most speed degrees per tick; at the default 5 a 63.4 degree pitch
        // step takes 13 ticks.
        player.setYRot(player.getYRot() + Mth.clamp(yawStep, -speed, speed));
        player.setXRot(player.getXRot() + Mth.clamp(pitchStep, -speed, speed));
        // Stored after every step, not only on arrival.
        crystalcore$lastYaw = player.getYRot();
        crystalcore$lastPitch = player.getXRot();
        // Both steps were measured before this tick's move, so passing here means the move just
        // made reached the target. targetPos then takes the queue's value, which clears the target
        // when nothing is queued.
        if (Math.abs(yawStep) <= speed && Math.abs(pitchStep) <= speed) {
            flickAssist.targetPos = flickAssist.targetPosQueue;
            // Clearing the queue stops the same target from being taken again at the next arrival.
            if (flickAssist.targetPosQueue != null) {
                flickAssist.targetPosQueue = null;
                // FlickAssistTest shows the glowstone slot still selected while a target is
                // queued, and the rebound slot selected once the flick ends.
                flickAssist.swapToSwordDelay = 1;
            }
        }
    }
}
