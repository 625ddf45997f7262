/*
 * Checks that an enemy blocking with a shield under the crosshair makes the mod select the hotbar
 * slot holding an axe, print a notice and play a sound.
 */
package ralvavo.crystalcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class AntiShieldTest {
	@Test
	void blockingTargetUnderCrosshairSelectsAxe() {
		Minecraft client = Host.world();
		coreMainClient.clientConfig.antiShield = true;
		// The enemy stands two blocks along +z from the player, on the floor.
		Player enemy = Host.player("Enemy", 0.5, 64, 2.5);
		enemy.getInventory().setItem(0, new ItemStack(Items.SHIELD));
		enemy.startUsingItem(InteractionHand.MAIN_HAND);
		Host.hold(5, Items.DIAMOND_AXE);
		Host.tick(2);
		assertEquals(5, client.player.getInventory().getSelectedSlot());
		assertTrue(Host.output().contains("Automatically swapped to AXE"));
		// Sounds are read from the captured output, where each appears as a line tagged [sound].
		assertTrue(Host.output().contains("[sound] minecraft:block.conduit.activate"));
	}
}
