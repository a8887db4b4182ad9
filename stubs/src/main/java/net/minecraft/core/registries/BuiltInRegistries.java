// Stand-in for Minecraft's BuiltInRegistries: one static MappedRegistry per built-in registry.
package net.minecraft.core.registries;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {
    /**
     * These are plain registries, so an unknown id gives null, whereas Minecraft's item, block,
     * entity type and fluid registries are defaulted and give air, air, pig and empty.
     */
    public static final MappedRegistry<Item> ITEM = new MappedRegistry<>(Registries.ITEM);
    public static final MappedRegistry<Block> BLOCK = new MappedRegistry<>(Registries.BLOCK);
    public static final MappedRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE);
    public static final MappedRegistry<EntityType<?>> ENTITY_TYPE = new MappedRegistry<>(Registries.ENTITY_TYPE);
    public static final MappedRegistry<MobEffect> MOB_EFFECT = new MappedRegistry<>(Registries.MOB_EFFECT);
    public static final MappedRegistry<SoundEvent> SOUND_EVENT = new MappedRegistry<>(Registries.SOUND_EVENT);
    public static final MappedRegistry<Fluid> FLUID = new MappedRegistry<>(Registries.FLUID);
    public static final MappedRegistry<DataComponentType<?>> DATA_COMPONENT_TYPE = new MappedRegistry<>(Registries.DATA_COMPONENT_TYPE);
    public static final MappedRegistry<ParticleType<?>> PARTICLE_TYPE = new MappedRegistry<>(Registries.PARTICLE_TYPE);

    private static final List<MappedRegistry<?>> ALL = List.of(
            ITEM, BLOCK, BLOCK_ENTITY_TYPE, ENTITY_TYPE, MOB_EFFECT, SOUND_EVENT, FLUID, DATA_COMPONENT_TYPE, PARTICLE_TYPE);

    static {
        // The empty fluid, registered as minecraft:empty as in the game.
        FLUID.register(net.minecraft.resources.ResourceLocation.withDefaultNamespace("empty"),
                net.minecraft.world.level.material.Fluids.EMPTY);
    }

    private BuiltInRegistries() {
    }

    /** Stand-in: the built-in registry with that key, if there is one. */
    @SuppressWarnings("unchecked")
    public static <T> Optional<Registry<T>> find(ResourceKey<? extends Registry<? extends T>> key) {
        for (MappedRegistry<?> registry : ALL) {
            if (registry.key().equals(key)) return Optional.of((Registry<T>) registry);
        }
        return Optional.empty();
    }
}
