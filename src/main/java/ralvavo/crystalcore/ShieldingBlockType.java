/*
 * Choices for the config's shieldingBlockType; an unknown name loads back as glowstone.
 */
package ralvavo.crystalcore;

public enum ShieldingBlockType {
    glowstone,
    obsidian
}
