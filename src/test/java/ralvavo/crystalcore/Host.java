package ralvavo.crystalcore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import ralvavo.crystalcore.mixin.client.KeyMappingAccessor;
import ralvavo.shared.AimCoordinator;
import standin.RefusingPremiumServer;

/**
 * Boots the stand-in client once per test JVM, as the start does, and makes a fresh flat world
 * (stone at y 63, the player at 0.5 64 0.5) for each test.
 */
final class Host {
	/**
	 * Temporary directory passed as fabric.gameDir; ConfigTest reads config/crystalcore.json
	 * beneath it.
	 */
	static final Path gameDir;
	/**
	 * Address of the refusing premium server; PremiumTest sets the property back to it after using
	 * a paying server.
	 */
	static final String refusingServer;
	/**
	 * Output of the first tick after the first world is built, kept because each later world()
	 * call clears the buffer.
	 */
	static final String bootOutput;
	static final Minecraft client;
	/**
	 * Receives everything printed once System.out is replaced; world() empties it, so each test
	 * sees only its own output.
	 */
	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

	static {
		try {
			// Both must exist before the properties below are set and the client is built.
			gameDir = Files.createTempDirectory("crystalcore");
			refusingServer = RefusingPremiumServer.start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// Set before the client is constructed, so startup uses this game directory and asks the
		// refusing server.
		System.setProperty("fabric.gameDir", gameDir.toString());
		System.setProperty("crystalcore.premiumServer", refusingServer);
		PrintStream console = System.out;
		// Copies each byte to both the buffer and the real console; the stream flushes
		// automatically.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				out.write(b);
				console.write(b);
			}
		}, true, StandardCharsets.UTF_8));
		// The world() call clears the buffer, so bootOutput holds only what the first tick
		// printed.
		client = new Minecraft(new User("Tester"));
		world();
		tick(1);
		bootOutput = output();
	}

	private Host() {
	}

	/**
	 * Rebuilds the level and resets the mod's shared statics and key states, so one test's state
	 * can't leak into the next; returns the single shared client.
	 */
	static Minecraft world() {
		ClientLevel level = new ClientLevel();
		// A 17 by 17 stone floor at y 63, from -8 to 8 on x and z.
		for (int x = -8; x <= 8; x++) {
			for (int z = -8; z <= 8; z++) {
				level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
			}
		}
		// Closes any open screen before the new level is set.
		client.setScreenAndShow(null);
		client.setLevel(level);
		client.player.setPos(0.5, 64, 0.5);
		client.hitResult = null;
		client.crosshairPickEntity = null;
		// Releases each key and drains its pending clicks, since consumeClick returns true once
		// per queued click until none remain.
		for (KeyMapping key : new KeyMapping[] {client.options.keyUse, client.options.keyAttack, client.options.keyUp, client.options.keySprint}) {
			key.setDown(false);
			while (key.consumeClick()) ;
		}
		coreMainClient.clientConfig = new crystalConfig();
		coreMainClient.crystalCoreON = true;
		coreMainClient.targetPlayerEntity = null;
		coreMainClient.swapToDelay = -1;
		flickAssist.targetPos = null;
		flickAssist.targetPosQueue = null;
		compatLayer.disableAA = false;
		antiShield.lastSwap = "blank";
		AimCoordinator.claim("host", 0, -1);
		// Cleared last, so anything printed by the resets above is dropped.
		out.reset();
		return client;
	}

	/**
	 * Each tick is one client.tick() call on the test's own thread.
	 */
	static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			client.tick();
		}
	}

	static String output() {
		return out.toString(StandardCharsets.UTF_8);
	}

	static int count(String text) {
		// Counts occurrences by splitting with limit -1, which keeps trailing empty parts, and
		// quoting, since texts such as [sound] contain regex brackets. Example: "a[x]b[x]" splits
		// into a, b and an empty part, giving 3 - 1 = 2.
		return output().split(java.util.regex.Pattern.quote(text), -1).length - 1;
	}

	static void click(KeyMapping mapping) {
		// Goes through the bound key, because KeyMapping.click and KeyMapping.set take a key, not
		// a mapping.
		KeyMapping.click(((KeyMappingAccessor) mapping).crystalcore$getKey());
	}

	static void press(KeyMapping mapping, boolean down) {
		KeyMapping.set(((KeyMappingAccessor) mapping).crystalcore$getKey(), down);
	}

	static void hold(int slot, Item item) {
		client.player.getInventory().setItem(slot, new ItemStack(item));
	}

	static void set(int x, int y, int z, Block block) {
		set(x, y, z, block.defaultBlockState());
	}

	static void set(int x, int y, int z, BlockState state) {
		client.level.setBlockAndUpdate(new BlockPos(x, y, z), state);
	}

	/**
	 * Adds another player to the current level at the given position.
	 */
	static Player player(String name, double x, double y, double z) {
		Player player = new Player(client.level, name);
		player.setPos(x, y, z);
		client.level.addFreshEntity(player);
		return player;
	}

	/** Turns the player's view to a point, as the mouse would. */
	static void lookAt(Player player, Vec3 target) {
		// Uses the same angles as the aim step, but sets them at once with no step limit or wrap.
		// Example: from above 0.5 64 0.5 toward 0.5 64 2.5 this gives yaw 0 and a downward pitch.
		Vec3 to = target.subtract(player.getEyePosition());
		player.setYRot((float) Math.toDegrees(Math.atan2(to.z, to.x)) - 90.0F);
		player.setXRot((float) -Math.toDegrees(Math.atan2(to.y, Math.sqrt(to.x * to.x + to.z * to.z))));
	}
}
