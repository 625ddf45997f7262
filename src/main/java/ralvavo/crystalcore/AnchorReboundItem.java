/*
 * Choices for the config's anchorReboundItem; a null value loads back as anchor.
 */
package ralvavo.crystalcore;

public enum AnchorReboundItem {
    sword,
    anchor
}
