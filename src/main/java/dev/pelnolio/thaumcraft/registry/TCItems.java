/*
 * Declares lazy item references for two items by id, built with Tt.rl and resolved when read.
 */
package dev.pelnolio.thaumcraft.registry;

import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;

import ru.telmenia.tccompat.Tt;

public final class TCItems {
    private TCItems() {}

    public static final DeferredHolder<net.minecraft.world.item.Item, net.minecraft.world.item.Item> PRIMORDIAL_PEARL =
            DeferredHolder.create(Registries.ITEM, Tt.rl("primordial_pearl"));

    /**
     * The registry path is "ingot_void", which is not the order of words in the field name.
     */
    public static final DeferredHolder<net.minecraft.world.item.Item, net.minecraft.world.item.Item> VOID_INGOT =
            DeferredHolder.create(Registries.ITEM, Tt.rl("ingot_void"));
}
