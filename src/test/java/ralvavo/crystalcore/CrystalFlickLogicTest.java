/*
 * Checks target choice and crystal actions. The nearest player within 12 blocks becomes the target
 * and is announced once. A living entity is chosen when no player is near. Aiming at obsidian with
 * a target present selects the end crystal. Use breaks a crystal above obsidian no more than once
 * per crystalDelay.
 */
package ralvavo.crystalcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

class CrystalFlickLogicTest {
	@Test
	void nearestPlayerWithinTwelveBlocksIsTargetedOnce() {
		Minecraft client = Host.world();
		Host.player("Faraway", 30.5, 64, 0.5);
		// A player 30 blocks away is out of range, so no target is set.
		Host.tick(1);
		assertNull(coreMainClient.targetPlayerEntity);
		Player near = Host.player("Enemy", 8.5, 64, 0.5);
		// Within two ticks the near player is the target, and the message and sound each appear
		// once rather than on every tick.
		Host.tick(2);
		assertSame(near, coreMainClient.targetPlayerEntity);
		assertEquals(1, Host.count("Internally targeting player Enemy, they are within 12 blocks of you"));
		assertEquals(1, Host.count("[sound] minecraft:entity.ender_eye.death"));
	}

	@Test
	void withoutPlayersALivingEntityIsTargeted() {
		Minecraft client = Host.world();
		// The crystal is 2 blocks away and the zombie 5, so the nearer crystal is passed over and
		// only the living entity is targeted.
		client.level.addFreshEntity(new EndCrystal(client.level, 2.5, 64, 0.5));
		LivingEntity zombie = new LivingEntity(client.level, "Zombie", 0.6F, 1.95F, 1.74F) {
		};
		zombie.setPos(0.5, 64, 5.5);
		client.level.addFreshEntity(zombie);
		Host.tick(1);
		assertSame(zombie, coreMainClient.targetPlayerEntity);
	}

	@Test
	void aimingAtObsidianWithTargetAboveSelectsEndCrystal() {
		Minecraft client = Host.world();
		Host.set(0, 63, 2, Blocks.OBSIDIAN);
		Host.hold(0, Items.DIAMOND_SWORD);
		Host.hold(3, Items.END_CRYSTAL);
		Host.player("Enemy", 4.5, 64, 0.5);
		// The obsidian at 0 63 2 takes the floor's place under the view point, and the crystal in
		// slot 3 replaces the sword in slot 0.
		Host.lookAt(client.player, new Vec3(0.5, 64, 2.5));
		Host.tick(1);
		assertEquals(3, client.player.getInventory().getSelectedSlot());
		assertTrue(Host.output().contains("Automatically swapped to end crystal"));
	}

	@Test
	void crystalRightBreaksACrystalAboveOncePerDelay() {
		Minecraft client = Host.world();
		coreMainClient.clientConfig.crystalDelay = 3;
		Host.set(0, 64, 2, Blocks.OBSIDIAN);
		Host.player("Enemy", 0.5, 64, 5.5);
		Host.hold(0, Items.END_CRYSTAL);
		client.player.setXRot(0);
		client.player.setYRot(0);
		Host.tick(1);
		// With crystalDelay 3, the first crystal breaks at tick N, the second is refused at N + 1,
		// and it breaks at N + 3.
		EndCrystal first = new EndCrystal(client.level, 0.5, 65, 2.5);
		client.level.addFreshEntity(first);
		Host.click(client.options.keyUse);
		Host.tick(1);
		assertFalse(first.isAlive());
		// The break is confirmed both by the crystal dying and by one pop sound line.
		assertEquals(1, Host.count("[sound] minecraft:ui.hud.bubble_pop"));

		EndCrystal second = new EndCrystal(client.level, 0.5, 65, 2.5);
		client.level.addFreshEntity(second);
		Host.click(client.options.keyUse);
		Host.tick(1);
		assertTrue(second.isAlive());
		Host.tick(1);
		Host.click(client.options.keyUse);
		Host.tick(1);
		assertFalse(second.isAlive());
	}
}
