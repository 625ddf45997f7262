/*
 * Holds the state and helpers shared by the mod's features, plus the client setup. Public static
 * fields carry the loaded config and flags that other features read or set, such as crystalCoreON,
 * totemUseInventory and the delayed slot swap in itemMemory and swapToDelay. The helpers recompute
 * the crosshair target, play sounds and spawn particles when enabled, send chat logs with
 * clickable links, find hotbar items by a substring of the item's string form and select them, and
 * attack an end crystal under the crosshair at most once per tick. onInitializeClient starts the
 * premium check, reloads the config, registers the config key and the "configure crystalcore"
 * command, and loads the sounds.
 */
package ralvavo.crystalcore;

import java.net.URI;
import java.util.Random;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.EntityHitResult;

import ralvavo.crystalcore.mixin.client.AttackInvoker;

public class coreMainClient implements ClientModInitializer {

    /**
     * Loaded once when the class initializes and loaded again in onInitializeClient.
     */
    public static crystalConfig clientConfig = crystalConfig.load();
    public static boolean floppaFish = false;
    public static boolean totemUseInventory = false;
    public static boolean totemUseSecondary = false;
    public static int itemMemory = 0;
    public static int swapToDelay = -1;
    public static LivingEntity targetPlayerEntity = null;
    public static boolean crystalCoreON = true;
    public static int lastAttackTick = -1;
    public static KeyEvent inputQueue = null;

    /**
     * refreshingAttackCrosshair is true only while the pick call runs, so code reached from inside
     * it can tell this refresh apart from a normal one; finally clears it even if pick throws.
     */
    public static void refreshAttackCrosshair(Minecraft client) {
        refreshingAttackCrosshair = true;
        try {
            ((AttackInvoker) client).crystalcore$pick(1.0F);
        } finally {
            refreshingAttackCrosshair = false;
        }
    }
    public static boolean refreshingAttackCrosshair;
    public static int closeGuiDelay = -1;

    public static int ticks = 0;


    /**
     * Same as playSound except for the second argument to createInstance, 0.0F instead of 2.0F;
     * nothing plays when soundEffects is off.
     */
    public static void playSoundSlow(SoundEvent sound, Minecraft client) {
        if (clientConfig.soundEffects) client.getSoundManager().play(SoundInstanceFactory.createInstance(sound, 0.0F, 0.5F));
    }
    public static void playSound(SoundEvent sound, Minecraft client) {
        if (clientConfig.soundEffects) client.getSoundManager().play(SoundInstanceFactory.createInstance(sound, 2.0F, 0.5F));
    }

    /**
     * Substring match on the item's string form, so "_sword" matches any sword. The counter stops
     * the scan after the ninth stack in the inventory's iteration order.
     */
    public static boolean checkIfInHotbar(Player player, String item) {
        int slot = 0;

        for (ItemStack stack : player.getInventory()) {
            if (String.valueOf(stack.getItem()).contains(item)) {
                return true;

            } else if (slot < 8) {
                slot++;

            } else {
                break;
            }
        }
        return false;
    }

    /**
     * Attacks only an end crystal that is alive and under the crosshair, with no screen open and
     * no item in use; lastAttackTick limits this to one attack per player tick.
     */
    public static void simulateHit() {
        Minecraft client = Minecraft.getInstance();
        if (client == null || client.player == null || client.gameMode == null || client.gui.screen() != null
                || client.isPaused() || client.player.isUsingItem() || !(client.hitResult instanceof EntityHitResult hit)
                || !(hit.getEntity() instanceof EndCrystal crystal) || !crystal.isAlive() || crystal.isRemoved()) {
            return;
        }
        int currentTick = client.player.tickCount;
        if (currentTick == lastAttackTick) {
            return;
        }
        lastAttackTick = currentTick;
        ((AttackInvoker) client).crystalcore$callDoAttack();
    }

        public static boolean premiumEntitled() {
            return PremiumGate.isEntitled();
        }

        /**
         * Without entitlement the message is always sent, with a note appended; with entitlement
         * it is sent only when chatLogs is on.
         */
        public static void sendLog(String message, Player player) {
        if (!premiumEntitled()) {
            player.sendSystemMessage(linkify(" \uE000§7 " + message +
                    "§8 chat logs can only be disabled with Crystalcore Premium (Patreon-exclusive)"));
            return;
        }
        if (clientConfig.chatLogs) player.sendSystemMessage(linkify("\uE000§7 " + message));
    }

    private static Component linkify(String text) {
        MutableComponent component = Component.empty();
        int cursor = 0;

        while (cursor < text.length()) {
            int httpStart = text.indexOf("http://", cursor);
            int httpsStart = text.indexOf("https://", cursor);
            // indexOf returns -1 for an absent match, so the other index is used when one is
            // missing; the earlier one wins when both are present.
            int urlStart = httpStart == -1 ? httpsStart : httpsStart == -1 ? httpStart : Math.min(httpStart, httpsStart);

            if (urlStart == -1) {
                component.append(Component.literal(text.substring(cursor)));
                break;
            }

            if (urlStart > cursor) {
                component.append(Component.literal(text.substring(cursor, urlStart)));
            }

            int urlEnd = urlStart;
            while (urlEnd < text.length() && !Character.isWhitespace(text.charAt(urlEnd))) {
                urlEnd++;
            }

            String url = text.substring(urlStart, urlEnd);
            component.append(Component.literal(url).withStyle(style -> style
                    .withClickEvent(new ClickEvent.OpenUrl(URI.create(url)))
                    .withUnderlined(true)));
            cursor = urlEnd;
        }

        return component;
    }
    /**
     * One POOF particle one block above the entity, then 100 particles of the given type at its
     * feet. Horizontal speed is nextFloat() * 2 - 1 scaled by 0.7, which lies in [-0.7, 0.7); for
     * example, 0.25 becomes -0.5 and then -0.35.
     */
    public static void particlesMaker(Entity entity, Minecraft client, ParticleOptions type) {
        if (!clientConfig.visualEffects) return;
        float directionX = (new Random().nextFloat() * 2.0f - 1.0f) * 0.7f;
        float directionZ = (new Random().nextFloat() * 2.0f - 1.0f) * 0.7f;
        client.level.addParticle(ParticleTypes.POOF, entity.getX(), entity.getY() + 1, entity.getZ(), directionX, 0.05, directionZ);
        for (int i = 0; i < 100; i++) {
            directionX = (new Random().nextFloat() * 2.0f - 1.0f) * 0.7f;
            directionZ = (new Random().nextFloat() * 2.0f - 1.0f) * 0.7f;
            client.level.addParticle(type, entity.getX(), entity.getY(), entity.getZ(), directionX, 0.0, directionZ);
        }
    }

    /**
     * Like particlesMaker, but at the block position's integer coordinates, the corner of the
     * block, with upward speed 0.1 for the 100 particles.
     */
    public static void particlesMakerBlock(BlockPos pos, Minecraft client, ParticleOptions type) {
        if (!clientConfig.visualEffects) return;
        float directionX = (new Random().nextFloat() * 2.0f - 1.0f) * 0.7f;
        float directionZ = (new Random().nextFloat() * 2.0f - 1.0f) * 0.7f;
        client.level.addParticle(ParticleTypes.POOF, pos.getX(), pos.getY() + 1, pos.getZ(), directionX, 0.05, directionZ);
        for (int i = 0; i < 100; i++) {
            directionX = (new Random().nextFloat() * 2.0f - 1.0f) * 0.7f;
            directionZ = (new Random().nextFloat() * 2.0f - 1.0f) * 0.7f;
            client.level.addParticle(type, pos.getX(), pos.getY(), pos.getZ(), directionX, 0.1, directionZ);
        }
    }

    /**
     * Does not switch slots: it records the index of the first stack whose string form contains
     * item in itemMemory and the delay in swapToDelay for other code to act on. Returns true when
     * a match is found.
     */
    public static boolean swapSlotWithDelay(Player player, String item, int delay) {
        int slot = 0;

        for (ItemStack stack : player.getInventory()) {
            if (String.valueOf(stack.getItem()).contains(item)) {
                itemMemory = slot;
                swapToDelay = delay;
                return true;

            } else if (slot < 8) {
                slot++;

            } else {
                break;
            }
        }
        return false;
    }

    /**
     * Matches Items.GLOWSTONE exactly, ignoring the item argument, and selects the slot on the
     * current client player rather than the given player.
     */
    public static boolean glowstoneSlot(Player player, String item) {
        int slot = 0;

        for (ItemStack stack : player.getInventory()) {
            if (stack.getItem() == Items.GLOWSTONE) {
                try {
                    Minecraft.getInstance().player.getInventory().setSelectedSlot(slot);
                } catch (Throwable ignored) {
                }
                return true;

            } else if (slot < 8) {
                slot++;

            } else {
                break;
            }
        }
        return false;
    }

    /**
     * Selects the index of the first stack whose item string contains the substring and returns
     * true; returns false when the scan ends without a match.
     */
    public static boolean swapSlot(Player player, String item) {
        int slot = 0;

        for (ItemStack stack : player.getInventory()) {
            if (String.valueOf(stack.getItem()).contains(item)) {
                try {
                    Minecraft.getInstance().player.getInventory().setSelectedSlot(slot);
                } catch (Throwable ignored) {
                }
                return true;

            } else if (slot < 8) {
                slot++;

            } else {
                break;
            }
        }
        return false;
    }

    /**
     * A null choice is replaced in memory with anchor before the switch, so the switch always has
     * a value; the file is not rewritten here.
     */
    public static boolean swapAnchorReboundItem(Player player) {
        if (clientConfig.anchorReboundItem == null) {
            clientConfig.anchorReboundItem = AnchorReboundItem.anchor;
        }
        return switch (clientConfig.anchorReboundItem) {
            case sword -> swapSlot(player, "_sword");
            case anchor -> swapSlot(player, "respawn_anchor");
        };
    }


    @Override
    public void onInitializeClient() {
        // The premium check is started before the config is reloaded, so sendLog can query it from
        // then on.
        PremiumGate.init();
        clientConfig = crystalConfig.load();
        new CrystalKeyMappings();
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            // Drains every queued press of the config key; each opens the config screen with the
            // current screen as its parent.
            while (CrystalKeyMappings.getOpenConfigKey().consumeClick()) {
                client.setScreenAndShow(new CrystalcoreConfigScreen(client.gui.screen()));
            }
        });
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, buildContext) ->
                dispatcher.register(ClientCommands.literal("configure")
                        .then(ClientCommands.literal("crystalcore")
                                .executes(context -> {
                                    Minecraft client = Minecraft.getInstance();
                                    // The command callback hands the screen change to the client
                                    // thread through execute and returns 1 as its success count.
                                    client.execute(() -> client.setScreenAndShow(new CrystalcoreConfigScreen(client.gui.screen())));
                                    return 1;
                                }))));
        ticks = 0;
        CrystalSounds.load();
    }
}
