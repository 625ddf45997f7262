// Stand-in for Minecraft's items: the ones the mod and its worlds use.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;

/**
 * Unlike Minecraft's, these items are never registered.
 */
public final class Items {
	public static final Item AIR = new Item("air");
	public static final Item STONE = new BlockItem("stone", Blocks.STONE);
	public static final Item OBSIDIAN = new BlockItem("obsidian", Blocks.OBSIDIAN);
	public static final Item GLOWSTONE = new BlockItem("glowstone", Blocks.GLOWSTONE);
	public static final Item RESPAWN_ANCHOR = new BlockItem("respawn_anchor", Blocks.RESPAWN_ANCHOR);
	public static final Item END_CRYSTAL = new EndCrystalItem("end_crystal");
	public static final Item SHIELD = new Item("shield");
	public static final Item TOTEM_OF_UNDYING = new Item("totem_of_undying");
	public static final Item DIAMOND_SWORD = new Item("diamond_sword");
	public static final Item DIAMOND_AXE = new Item("diamond_axe");
}
