package ralvavo.crystalcore;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EndCrystalItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

public class crystalFlickLogic implements ClientModInitializer {
    public static boolean crystalOverride = false;
    public static boolean obsidianBufferLogic = false;
    public static boolean antiDouble = false;
    private static int hitCooldown = -1;
    private static boolean freeNoticeSent = false;

    public static int primeNull = -1;
    public static KeyMapping keyLog;
    public static int primeTarget = -1;
    public static int bindQueue = -1;
    public static int attackKeyDisableDelay = -1;

    public static BlockPos getClosestObsidian(Level world, BlockPos standingBlock) {
        BlockPos closest = null;
        double closestDist = Double.MAX_VALUE;
        int radius = 3;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos check = standingBlock.offset(x, y, z);
                    if (world.getBlockState(check).is(Blocks.OBSIDIAN)) {
                        double dist = standingBlock.distSqr(check);
                        if (dist < closestDist) {
                            closest = check;
                            closestDist = dist;
                        }
                    }
                }
            }
        }
        return closest;
    }
    public static EndCrystal getNearbyEndCrystal(Player player) {
        Level world = player.level();
        AABB box = player.getBoundingBox().inflate(4.0);

        List<EndCrystal> crystals = world.getEntitiesOfClass(EndCrystal.class, box, crystal -> crystal.distanceToSqr(player) <= 16.0);
        return crystals.isEmpty() ? null : crystals.get(0);
    }




    @Override
    public void onInitializeClient() {

        AttackEntityCallback.EVENT.register((playerEntity, world, hand, entity, entityHitResult) -> {
            if (antiDouble) {
                antiDouble = false;
                return InteractionResult.PASS;
            }
            if (!coreMainClient.crystalCoreON) return InteractionResult.PASS;




            antiDouble = true;

            if (!(entity instanceof Player)) return InteractionResult.PASS;




            return InteractionResult.PASS;
        });

        AttackBlockCallback.EVENT.register((playerEntity, world, hand, blockPos, direction) -> {

            if (attackKeyDisableDelay > 0) {
                return InteractionResult.FAIL;
            }

            return InteractionResult.PASS;
        });






        ClientTickEvents.START_CLIENT_TICK.register(client -> {

            if(coreMainClient.totemUseInventory) return;







            if  (client.level != null && !coreMainClient.premiumEntitled() && !freeNoticeSent) {

                    coreMainClient.sendLog("§cYou are using the free version of Crystalcore§7. This version has the limitation of not being able to disable logs or visual effects, no obsidian shielding, and is vulnerable to servers that specifically target the free version of crystalcore or use my anti-cheat. You can bypass this by getting §r crystalcore premium §r§7for just $3. Those who get it from my patreon also get access to in-dev & advanced features entirely free. Get it on my Patreon at https://www.patreon.example/c/sampleauthor.", client.player);
                    freeNoticeSent = true;
            }







            if (!coreMainClient.crystalCoreON) return;
            primeNull -= 1;
            primeTarget -= 1;


            attackKeyDisableDelay -= 1;


            if (client.level != null) {

                if(primeNull == 0) {
                    flickAssist.targetPos = null;
                }

                LivingEntity nearestPlayer = null;

                double closestDistance = 12;

                for (LivingEntity player : client.level.players()) {
                    if (player != client.player && !player.isSpectator()) {
                        double distance = player.distanceTo(client.player);
                        if (distance <= closestDistance && (nearestPlayer == null || distance < nearestPlayer.distanceTo(client.player))) {
                            nearestPlayer = player;
                        }
                    }
                }

                // No player nearby: fall back to any living entity around us
                if (nearestPlayer == null) {
                    AABB searchBox = new AABB(Minecraft.getInstance().player.blockPosition()).inflate(20);
                    for (Entity mob : client.level.getEntitiesOfClass(Entity.class, searchBox)) {
                        if(mob != client.player && !mob.isSpectator()) {
                            double distance = mob.distanceTo(client.player);
                            if (distance <= closestDistance && (nearestPlayer == null || distance < nearestPlayer.distanceTo(client.player))) {
                                if(mob instanceof LivingEntity) {
                                    nearestPlayer = (LivingEntity) mob;
                                }
                            }

                        }
                    }
                }

                if (nearestPlayer != null  && coreMainClient.targetPlayerEntity != nearestPlayer) {
                    coreMainClient.sendLog("Internally targeting player " + nearestPlayer.getName().getString() + ", they are within 12 blocks of you, and are within range of a crystal.", client.player);
                    coreMainClient.playSound(SoundEvents.ENDER_EYE_DEATH, client);
                    coreMainClient.targetPlayerEntity = nearestPlayer;
                }

                if(obsidianBufferLogic) {
                    if (client.player == null || client.level == null) return;
                    HitResult hit = client.hitResult;
                    if (!(hit instanceof BlockHitResult result)) return;

                    ItemStack held = client.player.getMainHandItem();
                    Block block = Block.byItem(held.getItem());

                    if (block == Blocks.AIR) return;

                    BlockPlaceContext context = new BlockPlaceContext(client.player, InteractionHand.MAIN_HAND, held, result);
                    BlockState state = block.getStateForPlacement(context);
                    boolean canPlace = state != null &&
                            state.canSurvive(client.level, context.getClickedPos()) &&
                            client.level.isUnobstructed(state, context.getClickedPos(), CollisionContext.of(client.player));

                    if(canPlace) {
                        flickAssist.targetPos = null;
                        obsidianBufferLogic = false;
                    }




                }






                if(coreMainClient.targetPlayerEntity != null) {
                    if(!coreMainClient.targetPlayerEntity.onGround()) {
                        if(!coreMainClient.targetPlayerEntity.isAlive()) {
                            if(crystalOverride) {
                                if (primeTarget <= 0) {
                                    flickAssist.targetPos = null;
                                    crystalOverride = false;
                                }
                            }
                        }
                    } else {
                        if (crystalOverride) {
                            if (primeTarget <= 0) {
                                flickAssist.targetPos = null;
                                crystalOverride = false;
                            }
                        }
                    }
                }

                hitCooldown -= 1;

                if(!dragRight.getTargetBlockID(client).equals(BuiltInRegistries.BLOCK.getKey(Blocks.OBSIDIAN))) {
                    return;
                }

                EndCrystal nearbyCrystal = getNearbyEndCrystal(client.player);

                if (nearbyCrystal != null) {
                    if (nearbyCrystal.blockPosition().getZ() == AnchorTracker.getTrackedPos().getZ() &&
                            nearbyCrystal.blockPosition().getX() == AnchorTracker.getTrackedPos().getX() &&
                            AnchorTracker.getTrackedPos().getY() <= client.player.getY()) {

                        if(!(client.crosshairPickEntity instanceof EndCrystal) && client.options.keyUse.isDown() && coreMainClient.clientConfig.crystalFlickAssist) {
                            flickAssist.targetPos = nearbyCrystal.position();
                        }

                        return;
                    }

                    if (coreMainClient.targetPlayerEntity != null &&
                            coreMainClient.targetPlayerEntity.getY() >= (Vec3.atCenterOf(AnchorTracker.getTrackedPos())).y - 1
                    ) {

                        if(coreMainClient.clientConfig.crystalSwapping  && !(client.player.getMainHandItem().getItem() instanceof EndCrystalItem)
                                && coreMainClient.checkIfInHotbar(client.player, "end_crystal") && client.crosshairPickEntity == null
                                && coreMainClient.swapSlot(client.player, "end_crystal")) {
                            coreMainClient.sendLog("Automatically swapped to end crystal; viewpoint is targetting obsidian and the target player is above you on the Y axis.", client.player );
                        }

                    }
                    if(crystalOverride) {
                        crystalOverride = false;
                        flickAssist.targetPos = null;
                        return;

                    }

                }

                if (coreMainClient.targetPlayerEntity != null &&
                        coreMainClient.targetPlayerEntity.getY() > (Vec3.atCenterOf(AnchorTracker.getTrackedPos())).y - 0.5

                ) {

                    if(coreMainClient.clientConfig.crystalSwapping  && !(client.player.getMainHandItem().getItem() instanceof EndCrystalItem)
                        && coreMainClient.checkIfInHotbar(client.player, "end_crystal") && coreMainClient.swapSlot(client.player, "end_crystal")) {

                        coreMainClient.sendLog("Automatically swapped to end crystal; viewpoint is targetting obsidian and the target player is above you on the Y axis.", client.player );

                    }

                }
                if(crystalOverride) {
                    crystalOverride = false;
                    flickAssist.targetPos = null;
                }
            }
        });
    }

    public static void processCrystalBreaker(Minecraft client) {
        if(!coreMainClient.crystalCoreON) return;

        if(!coreMainClient.clientConfig.crystalRight) return;
        if (client.player == null || client.level == null || client.gameMode == null) return;

        if (client.gui.screen() != null || client.isPaused()) return;
        if(client.player.isUsingItem()) return;
        if(coreMainClient.totemUseInventory) return;

        if (hitCooldown >= 0) {
            return;
        }

        if (coreMainClient.targetPlayerEntity == null || !coreMainClient.targetPlayerEntity.isAlive()) {
            return;
        }
        coreMainClient.refreshAttackCrosshair(client);



        HitResult hit = client.hitResult;


        if (!(hit instanceof EntityHitResult)) {

            return;
        }
        Entity selected = ((EntityHitResult) hit).getEntity();
        if (!(selected instanceof EndCrystal)) {
            return;
        }

        EndCrystal crystal = (EndCrystal) selected;

        if (!crystal.isAlive() || crystal.isRemoved()) {
            return;
        }

        if(coreMainClient.targetPlayerEntity.getY() < client.player.getY()) {
            return;
        }

        if(crystal.getY() <= client.player.getY()) {
            return;
        }

        if(coreMainClient.targetPlayerEntity.position().distanceTo(crystal.position()) >= 10.0) {
            return;
        }
        if(!raycastExplode.rayClearCrystal(Vec3.atCenterOf(coreMainClient.targetPlayerEntity.blockPosition()), crystal.position(), client)) {
            return;
        }




        coreMainClient.simulateHit();

        coreMainClient.playSound(SoundEvents.HUD_BUBBLE_POP, client);

        if(coreMainClient.clientConfig.crystalDelay > 1) {
            hitCooldown = coreMainClient.clientConfig.crystalDelay - 1;
        }


    }


}
