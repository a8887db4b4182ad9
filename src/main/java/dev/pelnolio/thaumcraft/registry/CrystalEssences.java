/*
 * Resolves the essentia crystal item from the thaumaturge registry holder each time item() is
 * called.
 */
package dev.pelnolio.thaumcraft.registry;

import com.leclowndu93150.thaumaturge.registry.TTItems;

import net.minecraft.world.item.Item;

public final class CrystalEssences {
    private CrystalEssences() {}

    public static Item item() { return TTItems.ESSENTIA_CRYSTAL.get(); }
}
