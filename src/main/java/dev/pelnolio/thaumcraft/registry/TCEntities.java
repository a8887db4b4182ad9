/*
 * Exposes the thaumaturge eldritch guardian entity type holder under this package. The field is
 * the same holder instance, so it resolves only once that registry has run.
 */
package dev.pelnolio.thaumcraft.registry;

import com.leclowndu93150.thaumaturge.content.entity.EntityEldritchGuardian;
import com.leclowndu93150.thaumaturge.registry.TTEntities;

import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.registries.DeferredHolder;

public final class TCEntities {
    private TCEntities() {}

    public static final DeferredHolder<EntityType<?>, EntityType<EntityEldritchGuardian>> ELDRITCH_GUARDIAN = TTEntities.ELDRITCH_GUARDIAN;
}
