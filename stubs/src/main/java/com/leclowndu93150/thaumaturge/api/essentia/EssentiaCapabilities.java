// Stand-in for Thaumaturge's essentia capabilities, with providers for its own jar, phial and crystal.
package com.leclowndu93150.thaumaturge.api.essentia;

import com.leclowndu93150.thaumaturge.api.aspect.AspectList;
import com.leclowndu93150.thaumaturge.content.essentia.BlockEntityJar;
import com.leclowndu93150.thaumaturge.content.essentia.StackEssentiaStorage;
import com.leclowndu93150.thaumaturge.content.item.PhialItem;
import com.leclowndu93150.thaumaturge.registry.TTBlockEntities;
import com.leclowndu93150.thaumaturge.registry.TTDataComponents;
import com.leclowndu93150.thaumaturge.registry.TTItems;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.ItemCapability;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

public final class EssentiaCapabilities {
    private EssentiaCapabilities() {}

    /** Essentia held by a block, per side (side may be null). */
    public static final BlockCapability<IEssentiaStorage, Direction> STORAGE =
            BlockCapability.createSided(ResourceLocation.fromNamespaceAndPath("thaumaturge", "essentia_storage"),
                    IEssentiaStorage.class);
    /** A block side that pipes essentia. */
    public static final BlockCapability<IEssentiaTransport, Direction> TRANSPORT =
            BlockCapability.createSided(ResourceLocation.fromNamespaceAndPath("thaumaturge", "essentia_transport"),
                    IEssentiaTransport.class);
    /** Essentia an item stack holds and can take or give. */
    public static final ItemCapability<IEssentiaItemStorage, Void> ITEM_STORAGE =
            ItemCapability.createVoid(ResourceLocation.fromNamespaceAndPath("thaumaturge", "essentia_item_storage"),
                    IEssentiaItemStorage.class);
    /** Read-only essentia an item stack carries. */
    public static final ItemCapability<IItemEssentia, Void> CONTAINER =
            ItemCapability.createVoid(ResourceLocation.fromNamespaceAndPath("thaumaturge", "essentia_container"),
                    IItemEssentia.class);

    static {
        registerDefaults();
    }

    /** Thaumaturge's own providers: the jar block entity, jar and phial stacks, essentia crystals. */
    private static void registerDefaults() {
        RegisterCapabilitiesEvent event = new RegisterCapabilitiesEvent();
        event.registerBlockEntity(STORAGE, TTBlockEntities.JAR.get(), (jar, side) -> jar);
        event.registerBlockEntity(TRANSPORT, TTBlockEntities.JAR.get(), (jar, side) -> jar);
        event.registerItem(ITEM_STORAGE, (stack, ctx) -> new StackEssentiaStorage(stack, PhialItem.CAPACITY),
                TTItems.PHIAL.get());
        event.registerItem(ITEM_STORAGE, (stack, ctx) -> new StackEssentiaStorage(stack, BlockEntityJar.CAPACITY),
                TTItems.JAR.get());
        event.registerItem(CONTAINER, (stack, ctx) -> new StackEssentiaStorage(stack, PhialItem.CAPACITY),
                TTItems.PHIAL.get());
        event.registerItem(CONTAINER, (stack, ctx) -> new StackEssentiaStorage(stack, BlockEntityJar.CAPACITY),
                TTItems.JAR.get());
        event.registerItem(CONTAINER, (stack, ctx) -> {
            var crystal = stack.get(TTDataComponents.CRYSTAL_ASPECT.get());
            return () -> crystal == null ? AspectList.EMPTY : AspectList.ofEntries(java.util.List.of(crystal));
        }, TTItems.ESSENTIA_CRYSTAL.get());
    }
}
