/*
 * Drives CrystalcoreConfigScreen through the stub client, finding widgets on the shown screen by
 * label and clicking them, then checking coreMainClient.clientConfig and the saved
 * config/crystalcore.json.
 */
package ralvavo.crystalcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;

class ScreenTest {
	/**
	 * Prefix match, so a toggle whose label carries its value, such as "Drag Right: ON", is found
	 * by "Drag Right"; throws if nothing matches.
	 */
	static AbstractWidget widget(String label) {
		return Host.client.gui.screen().children().stream().filter(w -> w.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
	}

	static EditBox field(String label) {
		return (EditBox) Host.client.gui.screen().children().stream().filter(w -> w instanceof EditBox && w.getMessage().getString().equals(label)).findFirst().orElseThrow();
	}

	static void press(String label) {
		AbstractWidget widget = widget(label);
		// A left click one pixel inside the widget's top-left corner; the label is the failure
		// message if the screen does not handle it.
		assertTrue(Host.client.gui.screen().mouseClicked(new MouseButtonEvent(widget.getX() + 1, widget.getY() + 1, 0), false), label);
	}

	@Test
	void configKeyOpensOneScreenPerPressOverTheCurrentOne() {
		Minecraft client = Host.world();
		Host.click(CrystalKeyMappings.OPEN_CONFIG_KEY);
		// Both queued clicks are consumed in one tick, so two screens are shown, and closing the
		// top one is expected to leave another config screen under it.
		Host.click(CrystalKeyMappings.OPEN_CONFIG_KEY);
		Host.tick(1);
		assertEquals(2, Host.count("[screen] Crystalcore"));
		Screen top = client.gui.screen();
		top.onClose();
		assertInstanceOf(CrystalcoreConfigScreen.class, client.gui.screen());
		assertNotSame(top, client.gui.screen());
	}

	@Test
	void configureCommandOpensTheScreenOnTheClientThread() {
		Minecraft client = Host.world();
		client.sendChat("/configure crystalcore");
		// The command only queues the opening; the stub client runs queued tasks at the start of
		// its next tick.
		assertNull(client.gui.screen());
		Host.tick(1);
		assertInstanceOf(CrystalcoreConfigScreen.class, client.gui.screen());
	}

	@Test
	void pagesTogglesAndFieldsChangeAndSaveTheSettings() throws IOException {
		Minecraft client = Host.world();
		client.setScreenAndShow(new CrystalcoreConfigScreen(null));
		press("Utility...");
		press("Drag Right: ON");
		assertFalse(coreMainClient.clientConfig.dragRight);
		assertEquals("Drag Right: OFF", widget("Drag Right").getMessage().getString());
		// The toggle is expected to be written to disk at once, before the page is left.
		assertTrue(Files.readString(Host.gameDir.resolve("config/crystalcore.json")).contains("\"dragRight\": false"));
		press("Back");

		// The main page is expected to handle a right click at (200, 170) and show the Crystal
		// Delay and Aim Speed fields.
		assertTrue(client.gui.screen().mouseClicked(new MouseButtonEvent(200, 170, 1), false));
		EditBox delay = field("Crystal Delay");
		delay.setValue("7");
		assertEquals(7, coreMainClient.clientConfig.crystalDelay);
		// Text that is not a number leaves 7 in place, and -2 is expected to become 0.
		delay.setValue("seven");
		assertEquals(7, coreMainClient.clientConfig.crystalDelay);
		delay.setValue("-2");
		assertEquals(0, coreMainClient.clientConfig.crystalDelay);
		field("Aim Speed").setValue("0.2");
		assertEquals(1.0F, coreMainClient.clientConfig.aimingSpeed);
		press("Back");

		press("Anchor Flick Assist...");
		press("Rebound Item: anchor");
		assertEquals(AnchorReboundItem.sword, coreMainClient.clientConfig.anchorReboundItem);
		press("Back");
		press("Done");
		assertNull(client.gui.screen());
		assertTrue(Files.readString(Host.gameDir.resolve("config/crystalcore.json")).contains("\"anchorReboundItem\": \"sword\""));
	}
}
