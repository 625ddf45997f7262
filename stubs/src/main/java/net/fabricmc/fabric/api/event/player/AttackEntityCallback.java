// Stand-in for Fabric API's entity attack callback: the first result other than PASS stops the attack.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

@FunctionalInterface
public interface AttackEntityCallback {
	Event<AttackEntityCallback> EVENT = new Event<>(listeners -> (player, world, hand, entity, hitResult) -> {
		for (AttackEntityCallback listener : listeners) {
			InteractionResult result = listener.interact(player, world, hand, entity, hitResult);
			if (result != InteractionResult.PASS) return result;
		}
		return InteractionResult.PASS;
	});

	InteractionResult interact(Player player, Level world, InteractionHand hand, Entity entity, EntityHitResult hitResult);
}
