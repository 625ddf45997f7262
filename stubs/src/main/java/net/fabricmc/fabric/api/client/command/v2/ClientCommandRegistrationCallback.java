// Stand-in for Fabric API's client command registration event.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.commands.CommandBuildContext;

@FunctionalInterface
public interface ClientCommandRegistrationCallback {
	Event<ClientCommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, buildContext) -> listeners.forEach(listener -> listener.register(dispatcher, buildContext)));

	void register(CommandDispatcher<FabricClientCommandSource> dispatcher, CommandBuildContext buildContext);
}
