// Stand-in for Minecraft's UseAnim: the animation shown while an item is being used.
package net.minecraft.world.item;

/**
 * Minecraft's UseAnim also has CROSSBOW, SPYGLASS, TOOT_HORN and BRUSH, which are absent here.
 */
public enum UseAnim {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW,
    SPEAR
}
