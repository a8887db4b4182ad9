// Stand-in for the damage types of Thaumaturge's data (thaumcraft namespace, as the compat layer names them).
package com.leclowndu93150.thaumaturge.registry;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/** Registers the damage types into the global Registries.DAMAGE_TYPE registry when first used. */
public final class TTDamageTypes {
    private TTDamageTypes() {}

    private static final MappedRegistry<DamageType> REGISTRY = TTRegistration.globalRegistry(Registries.DAMAGE_TYPE);

    private static ResourceKey<DamageType> register(String path, String msgId, float exhaustion) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("thaumcraft", path);
        REGISTRY.register(id, new DamageType(msgId, exhaustion));
        return ResourceKey.create(Registries.DAMAGE_TYPE, id);
    }

    public static final ResourceKey<DamageType> FLUX_TAINT = register("flux_taint", "fluxTaint", 0.0F);
    public static final ResourceKey<DamageType> DISSOLVE = register("dissolve", "dissolve", 0.1F);
    public static final ResourceKey<DamageType> TENTACLE = register("tentacle", "tentacle", 0.1F);
    public static final ResourceKey<DamageType> AIR_ARROW = register("air_arrow", "airArrow", 0.1F);
    public static final ResourceKey<DamageType> FIRE_ARROW = register("fire_arrow", "fireArrow", 0.1F);
    public static final ResourceKey<DamageType> ORDER_ARROW = register("order_arrow", "orderArrow", 0.1F);
}
