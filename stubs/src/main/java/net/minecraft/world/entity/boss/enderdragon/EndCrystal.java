// Stand-in for Minecraft's end crystal entity.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EndCrystal extends Entity {
	public EndCrystal(Level level, double x, double y, double z) {
		super(level, "End Crystal", 2.0F, 2.0F, 1.7F);
		setPos(x, y, z);
	}
}
