// Stand-in for Minecraft's client start: a small flat world, each line of standard input typed into chat.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import standin.RefusingPremiumServer;

public class Main {
	public static void main(String[] args) throws IOException {
		System.setProperty("crystalcore.premiumServer", RefusingPremiumServer.start());
		Minecraft client = new Minecraft(new User("Player"));
		ClientLevel level = new ClientLevel();
		// Unlike Minecraft's Main, this opens no window and reads no options; a 17 by 17 stone
		// floor at y 63 holds the player.
		for (int x = -8; x <= 8; x++) {
			for (int z = -8; z <= 8; z++) {
				level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
			}
		}
		client.setLevel(level);
		client.player.setPos(0.5, 64, 0.5);
		client.tick();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null; ) {
			client.sendChat(line);
			client.tick();
		}
		System.exit(0);
	}
}
