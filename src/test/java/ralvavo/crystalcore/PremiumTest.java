/*
 * Checks the premium gate both ways. With Host's refusing server, the free notice shows once at
 * boot, chat logs can't be turned off, obsidian shielding and the screen's premium options fall
 * back, and Enable Premium ends at Try Again. With a local server answering 200, logs can be
 * turned off, obsidian is used, and Enable Premium opens the page from the response body.
 */
package ralvavo.crystalcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Items;

class PremiumTest {
	/**
	 * Polls up to 200 times with 25 ms sleeps, about five seconds, and returns either way, so the
	 * caller asserts afterwards.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
		}
	}

	static boolean shows(String label) {
		// Matches a widget on the current screen by its exact label.
		return Host.client.gui.screen().children().stream().anyMatch(w -> w.getMessage().getString().equals(label));
	}

	@Test
	void unpaidPlayerGetsNoticesAndKeepsFreeSettings() throws InterruptedException {
		Minecraft client = Host.world();
		// Splitting with limit -1 counts the notice in the boot output; it must appear exactly
		// once.
		assertEquals(1, Host.bootOutput.split("You are using the free version of Crystalcore", -1).length - 1);
		Host.tick(2);
		// The notice does not repeat on later ticks.
		assertFalse(Host.output().contains("You are using the free version"));
		assertFalse(PremiumGate.isEntitled());
		coreMainClient.clientConfig.chatLogs = false;
		coreMainClient.sendLog("hello", client.player);
		// With logs off but no premium, the message still prints, with the premium notice added
		// after it.
		assertTrue(Host.output().contains("hello§8 chat logs can only be disabled with Crystalcore Premium"));

		Host.hold(2, Items.OBSIDIAN);
		coreMainClient.clientConfig.shieldingBlockType = ShieldingBlockType.obsidian;
		FlickAssistTest.overchargeBelowEyes();
		assertTrue(Host.output().contains("NOT using crystalcore premium"));

		client.setScreenAndShow(new CrystalcoreConfigScreen(null));
		// The toggle stays ON without premium.
		ScreenTest.press("Chat Logs");
		assertTrue(shows("Chat Logs \uE000: ON"));
		ScreenTest.press("Anchor Flick Assist...");
		// Pressing Shield Block leaves the setting at glowstone, though it was obsidian before.
		ScreenTest.press("Shield Block");
		assertEquals(ShieldingBlockType.glowstone, coreMainClient.clientConfig.shieldingBlockType);
		ScreenTest.press("Back");
		ScreenTest.press("Enable Premium");
		// The request runs off the client thread, so each poll also ticks the client until a Try
		// Again button appears.
		await(() -> {
			Host.tick(1);
			return shows("Try Again");
		});
		assertTrue(shows("Try Again"));
	}

	@Test
	void paidPlayerMayTurnLogsOffAndShieldWithObsidian() throws Exception {
		// Port 0 picks a free loopback port, and every path answers 200 with the page address as
		// the body.
		HttpServer paid = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		paid.createContext("/", exchange -> {
			byte[] body = "https://shop.test/premium".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		paid.start();
		Minecraft client = Host.world();
		// Set after Host.world, so the next ask goes to this server.
		System.setProperty("crystalcore.premiumServer", "http://localhost:" + paid.getAddress().getPort());
		try {
			// Asked again should the boot-time refusal land after the paid answer.
			for (int i = 0; i < 5 && !PremiumGate.isEntitled(); i++) {
				// Each round starts one async ask and waits for entitlement; the 200 ms pause lets
				// a late refusal clear the flag before the loop checks it again.
				PremiumGate.init();
				await(PremiumGate::isEntitled);
				Thread.sleep(200);
			}
			assertTrue(PremiumGate.isEntitled());
			coreMainClient.clientConfig.chatLogs = false;
			coreMainClient.sendLog("hello", client.player);
			// With premium, turning logs off means nothing is printed at all.
			assertFalse(Host.output().contains("hello"));

			coreMainClient.clientConfig.chatLogs = true;
			Host.hold(2, Items.OBSIDIAN);
			coreMainClient.clientConfig.shieldingBlockType = ShieldingBlockType.obsidian;
			FlickAssistTest.overchargeBelowEyes();
			Host.tick(1);
			assertTrue(Host.output().contains("Also swapped to obsidian"));
			// Obsidian in slot 2 ends up selected after the overcharge.
			assertEquals(2, client.player.getInventory().getSelectedSlot());

			client.setScreenAndShow(new CrystalcoreConfigScreen(null));
			ScreenTest.press("Enable Premium");
			await(() -> {
				Host.tick(1);
				// The opened page shows up as an [open] line in the output.
				return Host.output().contains("[open] https://shop.test/premium");
			});
			assertTrue(Host.output().contains("[open] https://shop.test/premium"));
		} finally {
			// Restores the refusing server and waits for entitlement to clear, so later tests run
			// unpaid; the paying server is stopped last.
			System.setProperty("crystalcore.premiumServer", Host.refusingServer);
			PremiumGate.init();
			await(() -> !PremiumGate.isEntitled());
			paid.stop(0);
		}
	}
}
