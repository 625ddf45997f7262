/*
 * Turns one use-key press while holding an end crystal into two steps: getting obsidian down at
 * the aimed spot, then placing the crystal on it. beforeUse starts the sequence by recording the
 * target position and switching to the first hotbar obsidian slot. On later ticks, processInput
 * waits for obsidian to appear at that position, switches back to the original slot and fires a
 * synthetic use-key click. The static fields hold one pending sequence at a time. reset clears it,
 * and an end-of-tick check also clears it whenever the feature stops being allowed or the player
 * or level object changes.
 */
package ralvavo.crystalcore;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import ralvavo.crystalcore.mixin.client.KeyMappingAccessor;

public class clickCrystal implements ClientModInitializer {
    /**
     * Player and level the pending sequence belongs to; they are compared by reference, so a
     * respawned player object or a new level cancels it.
     */
    private static LocalPlayer trackedPlayer;
    private static ClientLevel trackedLevel;
    /**
     * Non-null means a sequence is pending. It holds the position where obsidian is expected and
     * where the crystal will later be aimed.
     */
    private static BlockPos crystalPos;
    /**
     * Player tickCount when the sequence started; processInput acts no earlier than the next tick
     * and gives up once more than 6 ticks have passed.
     */
    private static int placedTick;
    private static int obsidianSlot;
    private static int originalSlot;
    /**
     * Together with lastPlayer, makes repeated beforeUse calls within one tick return true without
     * starting anything new.
     */
    private static int lastUseTick = -1;
    private static LocalPlayer lastPlayer;

    @Override
    public void onInitializeClient() {
        // Runs after every client tick, so a sequence never outlives a paused game, an open
        // screen, a disabled feature or a player or level change.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!canRun(client) || trackedPlayer != client.player || trackedLevel != client.level) {
                reset();
            }
        });
    }

    /**
     * Every condition must hold for either step to run. totemUseInventory is another feature's
     * flag, and while it is set this feature stays idle.
     */
    private static boolean canRun(Minecraft client) {
        return coreMainClient.crystalCoreON
                && coreMainClient.clientConfig.clickCrystal
                && client.player != null
                && client.level != null
                && client.gameMode != null
                && client.gui.screen() == null
                && !client.isPaused()
                && !client.player.isUsingItem()
                && !coreMainClient.totemUseInventory;
    }

    /**
     * Only crystalPos decides whether a sequence is pending, so the slot fields and placedTick are
     * left as they are.
     */
    private static void reset() {
        trackedPlayer = null;
        trackedLevel = null;
        crystalPos = null;
    }

    /**
     * Returns true when a sequence is already pending or this player already passed through in the
     * same tick; otherwise returns false, including right after starting a new sequence.
     */
    public static boolean beforeUse(Minecraft client) {
        if (!canRun(client)) {
            reset();
            return false;
        }

        // Acts only while a sequence is pending or the main hand holds an end crystal.
        boolean placingOrHoldingCrystal = crystalPos != null || client.player.getMainHandItem().is(Items.END_CRYSTAL);
        if (!placingOrHoldingCrystal) {
            return false;
        }
        if (lastPlayer == client.player && lastUseTick == client.player.tickCount) {
            return true;
        }

        lastPlayer = client.player;
        lastUseTick = client.player.tickCount;
        if (crystalPos != null) {
            return true;
        }

        // Recomputes the crosshair target first, so the hit test below uses the current aim.
        coreMainClient.refreshAttackCrosshair(client);
        if (!(client.hitResult instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK) {
            return false;
        }
        BlockState state = client.level.getBlockState(hit.getBlockPos());
        // A crystal can go directly onto obsidian or bedrock, so no sequence is started for those
        // blocks.
        if (state.is(Blocks.OBSIDIAN) || state.is(Blocks.BEDROCK)) {
            return false;
        }

        // Searches hotbar indices 0 to 8 and takes the lowest one holding obsidian.
        int slot = -1;
        for (int i = 0; i < 9; i++) {
            if (client.player.getInventory().getItem(i).is(Items.OBSIDIAN)) {
                slot = i;
                break;
            }
        }
        if (slot < 0) {
            return false;
        }

        // Remembers the crystal slot, which processInput requires to still hold an end crystal and
        // switches back to.
        originalSlot = client.player.getInventory().getSelectedSlot();
        obsidianSlot = slot;
        trackedPlayer = client.player;
        trackedLevel = client.level;
        placedTick = client.player.tickCount;

        ItemStack obsidian = client.player.getInventory().getItem(slot);
        BlockPlaceContext placeContext = new BlockPlaceContext(
                client.player,
                InteractionHand.MAIN_HAND,
                obsidian,
                hit);
        // getClickedPos gives the clicked block if it can be replaced, otherwise its neighbour on
        // the hit face; immutable keeps the stored position from changing later.
        crystalPos = placeContext.getClickedPos().immutable();
        client.player.getInventory().setSelectedSlot(obsidianSlot);
        coreMainClient.sendLog("A click crystal was attempted", client.player);
        coreMainClient.playSound(SoundEvents.ENDER_EYE_LAUNCH, client);
        return false;
    }

    public static void processInput(Minecraft client) {
        if (crystalPos == null) {
            return;
        }

        // Aborts on any change of context. For example, with placedTick 100 the sequence still
        // lives at tick 106 but is dropped at tick 107, since 107 - 100 = 7 > 6. It is also
        // dropped if the selected slot is neither the obsidian nor the original slot, or if the
        // original slot no longer holds an end crystal.
        if (!canRun(client)
                || trackedPlayer != client.player
                || trackedLevel != client.level
                || client.player.tickCount - placedTick > 6
                || (client.player.getInventory().getSelectedSlot() != obsidianSlot
                && client.player.getInventory().getSelectedSlot() != originalSlot)
                || !client.player.getInventory().getItem(originalSlot).is(Items.END_CRYSTAL)) {
            reset();
            return;
        }
        // Not an abort: the sequence keeps waiting until a later tick and until the level shows
        // obsidian at crystalPos.
        if (client.player.tickCount <= placedTick || !client.level.getBlockState(crystalPos).is(Blocks.OBSIDIAN)) {
            return;
        }

        coreMainClient.refreshAttackCrosshair(client);
        // The player must still be aiming at that exact obsidian block, or the crystal would land
        // elsewhere, so any other target cancels the sequence.
        if (!(client.hitResult instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK || !hit.getBlockPos().equals(crystalPos)) {
            reset();
            return;
        }

        // Restores the crystal slot and clears the sequence before the synthetic use click, so the
        // click happens with the crystal selected and no pending state left.
        client.player.getInventory().setSelectedSlot(originalSlot);
        reset();
        KeyMapping.click(((KeyMappingAccessor) client.options.keyUse).crystalcore$getKey());
    }

}
