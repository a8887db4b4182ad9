package dev.pelnolio.thaumcraft.api;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Resolves Thaumcraft 4 content registered under the foreign {@code thaumcraft} namespace.
 */
public final class ThaumcraftContent {
    private ThaumcraftContent() {
    }

    /**
     * Resolves a Thaumcraft 4 item.
     *
     * @param path item registry path under the Thaumcraft namespace
     * @return registered item
     */
    public static Item item(String path) {
        return require(BuiltInRegistries.ITEM, path);
    }

    /**
     * Resolves a Thaumcraft 4 block.
     *
     * @param path block registry path under the Thaumcraft namespace
     * @return registered block
     */
    public static Block block(String path) {
        return require(BuiltInRegistries.BLOCK, path);
    }

    /**
     * Resolves a Thaumcraft 4 sound event.
     *
     * @param path sound registry path under the Thaumcraft namespace
     * @return registered sound event
     */
    public static SoundEvent sound(String path) {
        return require(BuiltInRegistries.SOUND_EVENT, path);
    }

    /**
     * Resolves a Thaumcraft 4 block entity type.
     *
     * @param path block entity type registry path under the Thaumcraft namespace
     * @return registered block entity type
     */
    public static BlockEntityType<?> blockEntity(String path) {
        return require(BuiltInRegistries.BLOCK_ENTITY_TYPE, path);
    }

    /**
     * Every lookup goes through here so absence fails fast instead of yielding a default entry. A
     * path with characters invalid in a resource location throws while the id is built.
     */
    private static <T> T require(Registry<T> registry, String path) {
        var id = ResourceLocation.fromNamespaceAndPath("thaumcraft", path);
        // A missing or misspelt path, or a lookup made before the thaumcraft content is
        // registered, throws IllegalArgumentException naming the full id.
        return registry.getOptional(id).orElseThrow(
                () -> new IllegalArgumentException("Unregistered Thaumcraft content: " + id));
    }
}
