// Stand-in for Minecraft's NBT Tag: a value in a CompoundTag tree.
package net.minecraft.nbt;

public interface Tag {
    /** A deep copy (immutable tags return themselves). */
    Tag copy();
}
