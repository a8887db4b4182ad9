/*
 * Keeps the named predicates that warp event files refer to by id. Other code registers a
 * predicate and gets back a Registration that removes it on close. GameplayRollCatalog.select
 * calls test for each listed id on every selection, so a registration takes effect without a
 * reload.
 */
package dev.pelnolio.thaumcraft.common;

import dev.pelnolio.thaumcraft.api.Registration;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayContext;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

/** Named conditions that warp event files list under "conditions". */
public final class WarpEventConditions {
    /**
     * A concurrent map lets registration, closing and testing happen from different threads
     * without extra locking.
     */
    private static final ConcurrentHashMap<ResourceLocation, Predicate<GameplayContext>> CONDITIONS =
            new ConcurrentHashMap<>();

    private WarpEventConditions() {}

    /** Keeps the condition registered until the returned registration is closed. */
    public static Registration register(ResourceLocation id, Predicate<GameplayContext> condition) {
        // The id is checked before the predicate, so a null id throws first.
        Objects.requireNonNull(id);
        // Wrapped so this registration's entry is a distinct instance, and a late close cannot
        // remove a newer registration of the same predicate under the same id.
        Predicate<GameplayContext> entry = Objects.requireNonNull(condition)::test;
        // putIfAbsent checks and inserts in one step. On a duplicate, the existing registration
        // stays in place.
        if (CONDITIONS.putIfAbsent(id, entry) != null) {
            throw new IllegalArgumentException("Duplicate warp event condition: " + id);
        }
        // Two-argument remove only deletes when the id still maps to this entry, so repeating it
        // does nothing.
        return Registration.of(() -> CONDITIONS.remove(id, entry));
    }

    /** An unknown condition fails, so events naming it are never selected. */
    static boolean test(ResourceLocation id, GameplayContext context) {
        Predicate<GameplayContext> condition = CONDITIONS.get(id);
        // A missing id and a predicate returning false look the same to the caller.
        return condition != null && condition.test(context);
    }
}
