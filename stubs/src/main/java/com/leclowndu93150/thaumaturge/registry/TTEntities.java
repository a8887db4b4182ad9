// Stand-in for Thaumaturge's entity types: wisp, fire bat, eldritch guardian.
package com.leclowndu93150.thaumaturge.registry;

import com.leclowndu93150.thaumaturge.content.entity.EntityEldritchGuardian;
import com.leclowndu93150.thaumaturge.content.entity.EntityFireBat;
import com.leclowndu93150.thaumaturge.content.entity.WispEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.registries.DeferredHolder;

public final class TTEntities {
    private TTEntities() {}

    public static final DeferredHolder<EntityType<?>, EntityType<WispEntity>> WISP =
            TTRegistration.register(BuiltInRegistries.ENTITY_TYPE, "wisp",
                    new EntityType<WispEntity>(WispEntity::new, 0.9F, 0.9F));
    public static final DeferredHolder<EntityType<?>, EntityType<EntityFireBat>> FIRE_BAT =
            TTRegistration.register(BuiltInRegistries.ENTITY_TYPE, "fire_bat",
                    new EntityType<EntityFireBat>(EntityFireBat::new, 0.5F, 0.9F));
    public static final DeferredHolder<EntityType<?>, EntityType<EntityEldritchGuardian>> ELDRITCH_GUARDIAN =
            TTRegistration.register(BuiltInRegistries.ENTITY_TYPE, "eldritch_guardian",
                    new EntityType<EntityEldritchGuardian>(EntityEldritchGuardian::new, 0.6F, 1.95F));
}
