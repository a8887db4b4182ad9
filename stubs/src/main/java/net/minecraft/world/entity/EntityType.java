// Stand-in for Minecraft's EntityType: an entity kind with a factory and a size.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /** Players are not made through the factory, as in the game. */
    public static final EntityType<Player> PLAYER = new EntityType<>((type, level) -> null, 0.6F, 1.8F);

    static {
        // Registered as minecraft:player so selectors can name it (type=minecraft:player).
        net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE.register(
                net.minecraft.resources.ResourceLocation.withDefaultNamespace("player"), PLAYER);
    }

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    public EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    /** A new entity of this type in the level (not added to it), or null if the type makes none. */
    @Nullable
    public T create(Level level) {
        return factory.create(this, level);
    }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
