// Stand-in for Minecraft's blocks: the ones the mod and its worlds use.
package net.minecraft.world.level.block;

/**
 * Holds only these few blocks, far fewer than Minecraft's Blocks.
 */
public final class Blocks {
	public static final Block AIR = new Block("air");
	public static final Block STONE = new Block("stone");
	public static final Block OBSIDIAN = new Block("obsidian");
	public static final Block CRYING_OBSIDIAN = new Block("crying_obsidian");
	public static final Block BEDROCK = new Block("bedrock");
	public static final Block REINFORCED_DEEPSLATE = new Block("reinforced_deepslate");
	public static final Block GLOWSTONE = new Block("glowstone");
	public static final Block RESPAWN_ANCHOR = new RespawnAnchorBlock("respawn_anchor");
	public static final Block FIRE = new FireBlock("fire");
}
