// Stand-in for Minecraft's client: the loader's start, the world, the key bindings and the tick loop.
package net.minecraft.client;

import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Minecraft {
	private static Minecraft instance;
	public final Options options = new Options();
	public final Gui gui = new Gui();
	public LocalPlayer player;
	public ClientLevel level;
	public MultiPlayerGameMode gameMode;
	public HitResult hitResult;
	public Entity crosshairPickEntity;
	private final User user;
	private final SoundManager soundManager = new SoundManager();
	private final Window window = new Window();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final CommandDispatcher<FabricClientCommandSource> commands = new CommandDispatcher<>();
	private int rightClickDelay;

	public Minecraft(User user) {
		instance = this;
		this.user = user;
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		// Commands are registered once when the client is built here, while Fabric API fires this
		// event when a world's command tree arrives.
		ClientCommandRegistrationCallback.EVENT.invoker().register(commands, new CommandBuildContext());
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public void setLevel(ClientLevel level) {
		this.level = level;
		this.player = new LocalPlayer(level, user.getName());
		this.gameMode = new MultiPlayerGameMode(level);
		level.addFreshEntity(player);
	}

	public User getUser() {
		return user;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public Window getWindow() {
		return window;
	}

	/**
	 * Never paused here, while Minecraft pauses a single-player game behind a pausing screen.
	 */
	public boolean isPaused() {
		return false;
	}

	public void execute(Runnable task) {
		tasks.add(task);
	}

	public void setScreenAndShow(Screen screen) {
		if (gui.screen() != null && gui.screen() != screen) gui.screen().removed();
		gui.setScreen(screen);
		if (screen != null) {
			// Screens are laid out at a fixed 854 by 480 here, not at the window's scaled size as
			// in Minecraft.
			screen.init(this, 854, 480);
			System.out.println("[screen] " + screen.getTitle().getString());
		}
	}

	public void sendChat(String line) {
		if (!line.startsWith("/")) {
			System.out.println("[chat] <" + user.getName() + "> " + line);
			return;
		}
		try {
			commands.execute(line.substring(1), new FabricClientCommandSource() {
			});
		} catch (IllegalArgumentException e) {
			System.out.println("[chat] " + e.getMessage());
		}
	}

	public void tick() {
		if (rightClickDelay > 0) rightClickDelay--;
		for (Runnable task; (task = tasks.poll()) != null; ) task.run();
		ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
		if (level != null) {
			pick(1.0F);
			if (gui.screen() == null) handleKeybinds();
			player.tick();
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	private void pick(float partialTick) {
		Vec3 eye = player.getEyePosition(partialTick);
		// Entity reach is fixed at 3 blocks here, while Minecraft uses the player's entity
		// interaction range.
		Vec3 end = eye.add(player.getViewVector(partialTick).scale(3.0));
		hitResult = player.pick(player.blockInteractionRange(), partialTick, false);
		crosshairPickEntity = null;
		double reach = hitResult.getType() == HitResult.Type.MISS ? 3.0 : Math.min(3.0, hitResult.getLocation().distanceTo(eye));
		for (Entity entity : level.getEntitiesOfClass(Entity.class, null)) {
			Optional<Vec3> hit = entity == player ? Optional.empty() : entity.getBoundingBox().clip(eye, end);
			if (hit.isPresent() && hit.get().distanceTo(eye) <= reach) {
				reach = hit.get().distanceTo(eye);
				hitResult = new EntityHitResult(entity, hit.get());
				crosshairPickEntity = entity;
			}
		}
	}

	private boolean startAttack() {
		if (hitResult instanceof EntityHitResult entityHit) {
			gameMode.attack(player, entityHit.getEntity());
			return true;
		}
		return hitResult instanceof BlockHitResult blockHit && blockHit.getType() == HitResult.Type.BLOCK
				&& gameMode.startDestroyBlock(player, blockHit.getBlockPos(), blockHit.getDirection());
	}

	private void startUseItem() {
		rightClickDelay = 4;
		if (hitResult instanceof BlockHitResult blockHit && blockHit.getType() == HitResult.Type.BLOCK
				&& gameMode.useItemOn(player, InteractionHand.MAIN_HAND, blockHit) != InteractionResult.PASS) return;
		gameMode.useItem(player, InteractionHand.MAIN_HAND);
	}

	/**
	 * Holding attack does nothing further here, while Minecraft keeps breaking the targeted block.
	 */
	private void handleKeybinds() {
		if (player.isUsingItem()) {
			if (!options.keyUse.isDown()) player.stopUsingItem();
			while (options.keyAttack.consumeClick()) ;
			while (options.keyUse.consumeClick()) ;
		} else {
			while (options.keyAttack.consumeClick()) startAttack();
			while (options.keyUse.consumeClick()) startUseItem();
		}
		if (options.keyUse.isDown() && rightClickDelay == 0 && !player.isUsingItem()) startUseItem();
	}
}
