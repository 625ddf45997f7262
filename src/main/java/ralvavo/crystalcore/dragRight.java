package ralvavo.crystalcore;

import static ralvavo.crystalcore.coreMainClient.clientConfig;
import static ralvavo.crystalcore.coreMainClient.crystalCoreON;
import static ralvavo.crystalcore.coreMainClient.itemMemory;
import static ralvavo.crystalcore.coreMainClient.swapToDelay;
import static ralvavo.crystalcore.coreMainClient.totemUseInventory;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import ralvavo.crystalcore.mixin.client.KeyMappingAccessor;

/**
 * Adds client-side helpers around respawn anchors and block placing, driven by three callbacks
 * registered once at client init: a block-use callback, a start-of-tick handler and an end-of-tick
 * handler. The use callback can cancel a glowstone click on an anchor that already shows two
 * charges, and it queues flick-assist targets and item swaps onto the client thread. The
 * start-tick handler keeps sprint forced while moving forward and restores a remembered hotbar
 * slot when a countdown ends. The end-tick handler reads the on/off key and swaps to glowstone
 * when the aimed-at anchor is empty. State is shared through static fields of coreMainClient and
 * flickAssist, mainly crystalCoreON, totemUseInventory and flickAssist.targetPos.
 */
public class dragRight implements ClientModInitializer {
    private int savedHotbarSlot = -1;

    /**
     * True only while updateAutoSprint is holding the sprint key down, so the release branch runs
     * once and leaves the player's own sprint key alone the rest of the time.
     */
    private static boolean sprintOverridden = false;

    /**
     * Runs every tick. While every condition holds, the sprint mapping is forced down. On the
     * first tick a condition fails, the mapping is set back to the real state of the bound
     * physical key, not simply to false, so a sprint key the player is actually holding keeps
     * working.
     */
    private static void updateAutoSprint(Minecraft client) {

        boolean shouldOverrideSprint = crystalCoreON && clientConfig.autoSprint
                && !totemUseInventory && client.player != null
                && client.level != null && client.gui.screen() == null
                && !client.isPaused() && client.options.keyUp.isDown();

        if (shouldOverrideSprint) {
            client.options.keySprint.setDown(true);
            sprintOverridden = true;
        } else if (sprintOverridden) {
            InputConstants.Key sprintBind = ((KeyMappingAccessor) client.options.keySprint).crystalcore$getKey();
            // An unbound sprint mapping (UNKNOWN) counts as not held, so it is released instead of
            // being polled.
            boolean physicallyHeld = sprintBind != InputConstants.UNKNOWN
                    && InputConstants.isKeyDown(sprintBind.getValue());
            client.options.keySprint.setDown(physicallyHeld);
            sprintOverridden = false;
        }
    }

    /**
     * Casts a block-collision ray between the two block centres. It returns true only when no
     * collider lies on the segment, meaning the ray missed everything.
     */
    public boolean canExplosionReach(Level world, BlockPos source, BlockPos target, Player player) {
        Vec3 start = new Vec3(source.getX() + 0.5, source.getY() + 0.5, source.getZ() + 0.5);
        Vec3 end = new Vec3(target.getX() + 0.5, target.getY() + 0.5, target.getZ() + 0.5);
        ClipContext contextIgnorePlayer = new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player);
        HitResult raycastIgnorePlayer = world.clip(contextIgnorePlayer);
        return raycastIgnorePlayer.getType() == HitResult.Type.MISS;
    }

    @Override
    @SuppressWarnings("resource")
    public void onInitializeClient() {
        Minecraft client = Minecraft.getInstance();
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) ->{
            // When the configured shielding item is not in the hotbar, the click passes through
            // untouched and every guard below is skipped; the glowstone case on the next check
            // works the same way.
            if (clientConfig.shieldingBlockType.equals(ShieldingBlockType.obsidian) && !coreMainClient.checkIfInHotbar(Minecraft.getInstance().player, "obsidian")) {
                return InteractionResult.PASS;
            }

            if (clientConfig.shieldingBlockType.equals(ShieldingBlockType.glowstone) && !coreMainClient.checkIfInHotbar(Minecraft.getInstance().player, "glowstone")) {
                return InteractionResult.PASS;
            }

            // Cancels any placement above the player's feet level while a flick-assist target is
            // pending. Example: a player standing at y=64 who clicks the top face of a block at
            // y=64 would place at y=65, which is greater than 64, so the click fails.
            if (hitResult.getBlockPos().relative(hitResult.getDirection()).getY() > client.player.getBlockY() &&
                    flickAssist.targetPos != null){
                return InteractionResult.FAIL;
            }

            // Becomes 1 only when the tracked anchor's state text shows two charges and glowstone
            // is in the main hand, meaning this click would add another charge.
            int wouldOvercharge = 0;

            if (clientConfig.shieldingBlockType == ShieldingBlockType.obsidian) {
                wouldOvercharge = AnchorTracker.getAnchorState().toString().contains("charges:\"2\"") && client.player.getMainHandItem().getItem() == Items.GLOWSTONE ? 1 : 0;
            }
            else {
                wouldOvercharge = AnchorTracker.getAnchorState().toString().contains("charges:\"2\"") && client.player.getMainHandItem().getItem() == Items.GLOWSTONE ? 1 : 0;
            }
            if (wouldOvercharge != 0)
            {
                // The ray starts at the floor of the player's block, half a block under its
                // centre, and ends at the anchor centre. The guard only acts when that line is
                // clear.
                if (raycastExplode.rayClear(Vec3.atCenterOf(client.player.blockPosition()).add(0, -0.5, 0), Vec3.atCenterOf(AnchorTracker.getAnchorPos()), client)) {
                    // The result has to be returned synchronously, so it is fixed here. The
                    // messages, sounds and swaps are queued with client.execute and run later on
                    // the client thread.
                    InteractionResult useResult = clientConfig.antiAnchorOvercharge ? InteractionResult.FAIL : InteractionResult.PASS;
                    client.execute(() -> {
                        if (clientConfig.anchorFlickAssist &&
                                Vec3.atCenterOf(AnchorTracker.getAnchorPos()).y() + 0.5 < client.player.getEyePosition().y()) {
                            // The look target is 3 blocks below the anchor centre. The queued
                            // target is half a block above it.
                            flickAssist.targetPos = Vec3.atCenterOf(AnchorTracker.getAnchorPos()).subtract(0, 3, 0);
                            flickAssist.targetPosQueue = Vec3.atCenterOf(AnchorTracker.getAnchorPos()).subtract(0, -0.5, 0);

                            if (clientConfig.shieldingBlockType == ShieldingBlockType.glowstone) {
                                coreMainClient.sendLog(
                                        "Anchor overcharge detected, automatically moving mouse downwards to better setup placing blocks between you and your opponent. §b(FLICK-ASSIST)",
                                        client.player
                                );
                                coreMainClient.playSoundSlow(SoundEvents.LUNGE_2.value(), client);
                                coreMainClient.playSound(SoundEvents.LUNGE_3.value(), client);
                                coreMainClient.playSound(SoundEvents.MACE_SMASH_GROUND, client);
                                // This return only leaves the queued task, so the anti-overcharge
                                // message is skipped. useResult has already been chosen and
                                // still goes back to the game.
                                return;
                            }
                            else if (clientConfig.shieldingBlockType == ShieldingBlockType.obsidian) {
                                //check if premium is guarded
                                if (coreMainClient.premiumEntitled()) {
                                    coreMainClient.sendLog(
                                            "Anchor overcharge detected, automatically moving mouse downwards to better setup placing blocks between you and your opponent. Also swapped to obsidian§b(FLICK-ASSIST)",
                                            client.player
                                    );
                                    coreMainClient.swapSlotWithDelay(client.player, "obsidian", 1);
                                    coreMainClient.playSoundSlow(SoundEvents.LUNGE_2.value(), client);
                                    coreMainClient.playSound(SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(), client);
                                    return;
                                }
                                else {
                                    coreMainClient.sendLog("You are attempted to shield with obsidian automatically, however you are NOT using crystalcore premium.", client.player);
                                }
                            }
                        }

                        if (clientConfig.antiAnchorOvercharge) {
                            coreMainClient.sendLog("Resisted charging an anchor past minimum capacity. §b(ANTI-ANCHOR-OVERCHARGE)", client.player);
                            coreMainClient.playSound(SoundEvents.MACE_SMASH_AIR, client);
                            coreMainClient.swapAnchorReboundItem(client.player);
                        }
                    });

                    return useResult;
                }
                // When the ray is blocked the click still goes through, but the rebound-item swap
                // happens at once on the calling thread.
                if (clientConfig.antiAnchorOvercharge) {
                    coreMainClient.swapAnchorReboundItem(client.player);
                }
            }
            return InteractionResult.PASS;

        });
        // updateAutoSprint is called before the enabled and totem checks, so a forced sprint is
        // still released after the mod is turned off or the totem inventory opens.
        ClientTickEvents.START_CLIENT_TICK.register(tickClient -> {
            updateAutoSprint(tickClient);
            if (totemUseInventory)return;
            if(!crystalCoreON)return;

            if (client.level != null) {

                // The counter goes down on every tick spent in a level and keeps going negative.
                // The slot is restored only on the single tick it lands exactly on 0, and only for
                // remembered hotbar slots 0 to 8.
                swapToDelay--;
                if (swapToDelay == 0 && itemMemory >= 0 && itemMemory <= 8) {
                    Minecraft.getInstance().player.getInventory().setSelectedSlot(itemMemory);
                }
            }
        });

        // Glowstone management
        ClientTickEvents.END_CLIENT_TICK.register(tickClient -> {
            if (client.level != null) {
                // consumeClick returns one press at a time, so each press toggles once. It is read
                // before the crystalCoreON check so the key can also turn the mod back on.
                if (CrystalKeyMappings.TOGGLE_KEY.consumeClick())  {
                    if (!crystalCoreON) {
                        crystalCoreON = true;
                        coreMainClient.sendLog("Crystalcore has been enabled.",client.player);
                        coreMainClient.playSoundSlow(SoundEvents.ELDER_GUARDIAN_CURSE,client);
                    }
                    else {
                        crystalCoreON = false;
                        coreMainClient.sendLog("Crystalcore has been disabled.",client.player);
                        coreMainClient.playSoundSlow(SoundEvents.ELDER_GUARDIAN_CURSE,client);
                    }
                }
                if (!crystalCoreON) return;

                Identifier blockName = getTargetBlockID(client);
                if (blockName.equals(BuiltInRegistries.BLOCK.getKey(Blocks.RESPAWN_ANCHOR))) {
                    // Glowstone is swapped in only when the aimed-at anchor shows zero charges,
                    // glowstone is in the hotbar and it is not already held.
                    if (AnchorTracker.getAnchorState().toString().contains("charges:\"0\"")) {


                        if (clientConfig.glowstoneSwapping) {
                            if (coreMainClient.checkIfInHotbar(client.player, "glowstone") && client.player.getMainHandItem().getItem() != Items.GLOWSTONE){
                                coreMainClient.glowstoneSlot(client.player, "glowstone");
                            }
                        }

                    }
                    else if (client.player.getMainHandItem().getItem() == Items.GLOWSTONE) {

                    }
                }
            }
        });
    }

    /**
     * Traces from the eyes along the view direction for the player's block reach, using outline
     * shapes and ignoring fluids, and returns the registry id of the block at the hit position. On
     * a miss, Minecraft's clip still reports a position at the ray's end, so the id is usually
     * air. Both player and level must be non-null.
     */
    public static @NotNull Identifier getTargetBlockID(Minecraft client) {
        double reachDistance = client.player.blockInteractionRange();
        Vec3 cameraPos = client.player.getEyePosition(1.0F);
        Vec3 rotation = client.player.getViewVector(1.0F);
        Vec3 extendedPos = cameraPos.add(rotation.scale(reachDistance));

        BlockHitResult result = client.level.clip(new ClipContext(
                cameraPos, extendedPos, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, client.player));

        BlockState targetState = client.level.getBlockState(result.getBlockPos());
        return BuiltInRegistries.BLOCK.getKey(targetState.getBlock());
    }

    /**
     * Returns early unless the mod and dragRight are on, no screen or pause is active, the player
     * is not already using an item, use is held, a block item is in the main hand and the
     * crosshair is on a block.
     */
    public static void processDragInput(Minecraft client) {
        if (!crystalCoreON || !clientConfig.dragRight || totemUseInventory
                || client.player == null || client.level == null || client.gameMode == null
                || client.gui.screen() != null || client.isPaused()
                || client.player.isUsingItem()) return;

        if (!client.options.keyUse.isDown()) return;

        // Only while holding a block item and aiming at a block.
        if (!(client.player.getMainHandItem().getItem() instanceof BlockItem)) return;
        if (!(client.hitResult instanceof BlockHitResult blockHit) || blockHit.getType() != HitResult.Type.BLOCK) return;

        BlockPos placePos = blockHit.getBlockPos().relative(blockHit.getDirection());

        // Uses the same rule as the use callback, so drag placing never places above the feet
        // while a flick target is pending.
        if (flickAssist.targetPos != null && placePos.getY() > client.player.getBlockY()) {
            return;
        }

        // Clicking the use mapping's own key adds one queued press, so each call gives one extra
        // placement on top of the held button.
        KeyMapping.click(((KeyMappingAccessor) client.options.keyUse).crystalcore$getKey());
        coreMainClient.playSound(SoundEvents.SCULK_BLOCK_CHARGE, client);
    }
}
