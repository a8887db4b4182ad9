// Stand-in for Thaumaturge's items: wand, phial, essentia crystal, jars, labels and a few materials.
package com.leclowndu93150.thaumaturge.registry;

import com.leclowndu93150.thaumaturge.content.item.PhialItem;
import com.leclowndu93150.thaumaturge.content.wands.ItemWand;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;

public final class TTItems {
    private TTItems() {}

    private static Item.Properties props() {
        return new Item.Properties();
    }

    public static final DeferredHolder<Item, ItemWand> WAND =
            TTRegistration.register(BuiltInRegistries.ITEM, "wand", new ItemWand(props().stacksTo(1)));
    /** Holds up to PhialItem.CAPACITY essentia of one aspect. */
    public static final DeferredHolder<Item, PhialItem> PHIAL =
            TTRegistration.register(BuiltInRegistries.ITEM, "phial", new PhialItem(props()));
    public static final DeferredHolder<Item, Item> ESSENTIA_CRYSTAL =
            TTRegistration.register(BuiltInRegistries.ITEM, "essentia_crystal", new Item(props()));
    /** An aura node in a jar (TTDataComponents.NODE_DATA). */
    public static final DeferredHolder<Item, Item> JAR_NODE =
            TTRegistration.register(BuiltInRegistries.ITEM, "jar_node", new Item(props().stacksTo(1)));
    /** The essentia jar as an item; holds up to BlockEntityJar.CAPACITY essentia of one aspect. */
    public static final DeferredHolder<Item, BlockItem> JAR =
            TTRegistration.register(BuiltInRegistries.ITEM, "jar", new BlockItem(TTBlocks.JAR.get(), props()));
    public static final DeferredHolder<Item, Item> LABEL =
            TTRegistration.register(BuiltInRegistries.ITEM, "label", new Item(props()));
    public static final DeferredHolder<Item, Item> MARKED_LABEL =
            TTRegistration.register(BuiltInRegistries.ITEM, "marked_label", new Item(props()));
    public static final DeferredHolder<Item, Item> PRIMORDIAL_PEARL =
            TTRegistration.register(BuiltInRegistries.ITEM, "primordial_pearl", new Item(props()));
    public static final DeferredHolder<Item, Item> INGOT_VOID =
            TTRegistration.register(BuiltInRegistries.ITEM, "ingot_void", new Item(props()));
}
