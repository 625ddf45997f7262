package ralvavo.crystalcore;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class dTapProtection implements ClientModInitializer {
    private boolean shieldRaised = false;
    private boolean shieldSwapped = false;
    public static int crystalSlotMem = -1;

    public static @NotNull Identifier entityTargetingBlock(Minecraft client, Player player) {
        if(coreMainClient.targetPlayerEntity instanceof Player targetPlayer) {



            double range = targetPlayer.blockInteractionRange();
            Vec3 start = targetPlayer.getEyePosition(1.0f);
            Vec3 look = targetPlayer.getViewVector(1.0f);
            Vec3 end = start.add(look.scale(range));
            BlockHitResult result = client.level.clip(new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
            BlockState state = client.level.getBlockState(result.getBlockPos());
            return BuiltInRegistries.BLOCK.getKey(state.getBlock());
        }

        Level world = client.level;
        BlockPos pos = client.player.blockPosition();
        BlockState state = world.getBlockState(pos);
        return BuiltInRegistries.BLOCK.getKey(state.getBlock());


    }

    public Vec3 targetPlayerTargetBlock(Minecraft client, LivingEntity player) {
        if(coreMainClient.targetPlayerEntity instanceof Player targetPlayer) {



            double range = targetPlayer.blockInteractionRange();
            Vec3 start = targetPlayer.getEyePosition(1.0f);
            Vec3 look = targetPlayer.getViewVector(1.0f);
            Vec3 end = start.add(look.scale(range));
            BlockHitResult result = client.level.clip(new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
            return Vec3.atCenterOf(result.getBlockPos());
        }

        return Vec3.atCenterOf(client.player.blockPosition());


    }

    @Override
    public void onInitializeClient() {
        Minecraft client = Minecraft.getInstance();

        ClientTickEvents.START_CLIENT_TICK.register(tickClient -> {
            if(!coreMainClient.crystalCoreON) return;
            if(!coreMainClient.clientConfig.dTapProtection) return;
            if (client.level != null && shieldRaised) {
                if (client.player.getMainHandItem().getItem() != Items.SHIELD) {
                    client.options.keyUse.setDown(false);
                    shieldRaised = false;
                }
            }





            if (client.level != null && coreMainClient.targetPlayerEntity != null && coreMainClient.targetPlayerEntity.getPosition(1).distanceTo(targetPlayerTargetBlock(client, coreMainClient.targetPlayerEntity)) < 3  && coreMainClient.targetPlayerEntity instanceof Player targetPlayer ) {

                if(coreMainClient.targetPlayerEntity.getPosition(1).y < client.player.getPosition(1).y) {


                    if (entityTargetingBlock(client, targetPlayer).equals(BuiltInRegistries.BLOCK.getKey(Blocks.OBSIDIAN))) {

                        if (!shieldSwapped) {
                            // No totem to swap to: raise a shield instead
                            if(!coreMainClient.swapSlot(client.player, "totem_of_undying")) {

                                crystalSlotMem = client.player.getInventory().getSelectedSlot();

                                coreMainClient.swapSlotWithDelay(client.player, "shield", 1);
                                shieldSwapped = true;
                                coreMainClient.playSound(SoundEvents.CONDUIT_ATTACK_TARGET, client);
                                coreMainClient.playSound(SoundEvents.CONDUIT_DEACTIVATE, client);
                                client.options.keyUse.setDown(true);
                                shieldRaised = true;

                                return;
                            } else {
                                coreMainClient.playSound(SoundEvents.CONDUIT_ATTACK_TARGET, client);
                                coreMainClient.playSound(SoundEvents.CONDUIT_DEACTIVATE, client);
                                shieldSwapped = true;
                                return;
                            }
                        }
                    } else {
                        shieldSwapped = false;

                        if (crystalSlotMem >= 0 && client.player.getMainHandItem().getItem() == Items.SHIELD) {
                            client.player.getInventory().setSelectedSlot(crystalSlotMem);
                            crystalSlotMem = -1;
                        }
                    }

                } else {
                    if(crystalSlotMem >= 0 && client.player.getMainHandItem().getItem() == Items.SHIELD) {
                        client.player.getInventory().setSelectedSlot(crystalSlotMem);
                        crystalSlotMem = -1;
                    }
                }


            }

        });
    }
}
