/*
 * Carries the level, position, optional actor and target, item, named numeric values and a
 * parameter tag that event conditions and actions read. The compact constructor validates and
 * copies its inputs, and the item and tag accessors hand out further copies, so neither side can
 * alter the stored state.
 */
package dev.pelnolio.thaumcraft.api.gameplay;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/** Immutable context shared by event conditions and actions. */
public record GameplayContext(ServerLevel level, Vec3 position, Optional<Entity> actor,
        Optional<Entity> target, ItemStack usedItem, Map<String, Double> values,
        CompoundTag parameters) {
    /**
     * Starts with an empty parameter tag.
     */
    public GameplayContext(ServerLevel level, Vec3 position, Optional<Entity> actor,
            Optional<Entity> target, ItemStack usedItem, Map<String, Double> values) {
        this(level, position, actor, target, usedItem, values, new CompoundTag());
    }

    public GameplayContext {
        Objects.requireNonNull(level);
        Objects.requireNonNull(position);
        // Each coordinate must be finite; NaN or infinity throws.
        if (!Double.isFinite(position.x) || !Double.isFinite(position.y) || !Double.isFinite(position.z)) throw new IllegalArgumentException("Gameplay context position must be finite");
        actor = Objects.requireNonNull(actor);
        target = Objects.requireNonNull(target);
        usedItem = usedItem.copy();
        values = Map.copyOf(values);
        parameters = Objects.requireNonNull(parameters).copy();
        // Runs on the copied map: Map.copyOf already rejects null keys and values, and this check
        // then rejects NaN and infinities.
        values.forEach((key, value) -> { if (!Double.isFinite(value)) throw new IllegalArgumentException("Non-finite gameplay context value: " + key); });
    }

    /**
     * Returns empty when there is no actor or the actor is not an instance of the given type.
     */
    public <T extends Entity> Optional<T> actor(Class<T> type) {
        return actor.filter(type::isInstance).map(type::cast);
    }

    public <T extends Entity> Optional<T> target(Class<T> type) {
        return target.filter(type::isInstance).map(type::cast);
    }

    public ItemStack usedItem() {
        return usedItem.copy();
    }

    public CompoundTag parameters() {
        return parameters.copy();
    }

    /** Returns an available context value, throwing when it is missing. */
    public double value(String key) {
        // A missing key throws instead of defaulting to zero.
        Double value = values.get(key);
        if (value == null) throw new IllegalArgumentException("Value unavailable in this action context: " + key);
        return value;
    }
}
