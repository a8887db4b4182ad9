// Stand-in for Thaumaturge's data component types: node data, crystal aspect, wand vis and parts, essentia contents, aspect filter.
package com.leclowndu93150.thaumaturge.registry;

import com.leclowndu93150.thaumaturge.api.aspect.AspectInstance;
import com.leclowndu93150.thaumaturge.api.aspect.AspectList;
import com.leclowndu93150.thaumaturge.api.aspect.IAspect;
import com.leclowndu93150.thaumaturge.api.wands.WandVis;
import com.leclowndu93150.thaumaturge.content.aura.node.NodeData;
import com.leclowndu93150.thaumaturge.content.wands.WandParts;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.registries.DeferredHolder;

public final class TTDataComponents {
    private TTDataComponents() {}

    private static <T> DeferredHolder<DataComponentType<?>, DataComponentType<T>> component(String path) {
        return TTRegistration.register(BuiltInRegistries.DATA_COMPONENT_TYPE, path, DataComponentType.<T>builder().build());
    }

    /** The aura node carried by a node jar. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<NodeData>> NODE_DATA = component("node_data");
    /** The aspect (one unit) of an essentia crystal. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<AspectInstance>> CRYSTAL_ASPECT = component("crystal_aspect");
    /** Centivis per aspect stored on a wand. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<WandVis>> WAND_VIS = component("wand_vis");
    /** Cap, rod and sceptre flag of a wand. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<WandParts>> WAND_PARTS = component("wand_parts");
    /** Essentia held by a phial or jar stack. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<AspectList>> ESSENTIA = component("essentia");
    /** The aspect a label or labelled jar is set to. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ResourceKey<IAspect>>> ASPECT_FILTER = component("aspect_filter");
}
