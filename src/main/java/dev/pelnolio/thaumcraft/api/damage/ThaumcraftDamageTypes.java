/*
 * Defines damage-type keys in the thaumcraft namespace and builds DamageSource values from them.
 * Each factory resolves its key in the given level's damage-type registry, and the lookup throws
 * if the registry or the entry is absent. The sources differ only in the entities they carry:
 * none, one attacker, or a projectile with its owner.
 */
package dev.pelnolio.thaumcraft.api.damage;

import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public final class ThaumcraftDamageTypes {
    public static final ResourceKey<DamageType> FLUX_TAINT = key("flux_taint");
    public static final ResourceKey<DamageType> DISSOLVE = key("dissolve");
    public static final ResourceKey<DamageType> TENTACLE = key("tentacle");
    public static final ResourceKey<DamageType> AIR_ARROW = key("air_arrow");
    public static final ResourceKey<DamageType> FIRE_ARROW = key("fire_arrow");
    public static final ResourceKey<DamageType> ORDER_ARROW = key("order_arrow");

    private ThaumcraftDamageTypes() {
    }

    public static DamageSource fluxTaint(Level level) {
        return source(level, FLUX_TAINT);
    }

    public static DamageSource dissolve(Level level) {
        return source(level, DISSOLVE);
    }

    /**
     * The attacker is passed as the single entity, which DamageSource uses as both the causing and
     * the direct entity.
     */
    public static DamageSource tentacle(Level level, LivingEntity attacker) {
        return direct(level, TENTACLE, attacker);
    }

    /**
     * Only the three arrow keys pass; any other key, even another thaumcraft one, throws before
     * the registry is touched. The projectile is the direct entity and owner the causing one.
     */
    public static DamageSource primalArrow(Level level, ResourceKey<DamageType> type, Entity projectile, Entity owner) {
        if (!type.equals(AIR_ARROW) && !type.equals(FIRE_ARROW) && !type.equals(ORDER_ARROW))
            throw new IllegalArgumentException("Not a Thaumcraft primal-arrow damage type: " + type);
        return new DamageSource(holder(level, type), projectile, owner);
    }

    private static ResourceKey<DamageType> key(String name) {
        // tryBuild gives null for an invalid name, and requireNonNull turns that into a failure
        // during class initialisation.
        return ResourceKey.create(Registries.DAMAGE_TYPE, Objects.requireNonNull(ResourceLocation.tryBuild("thaumcraft", name)));
    }

    private static DamageSource source(Level level, ResourceKey<DamageType> type) {
        return new DamageSource(holder(level, type));
    }

    private static DamageSource direct(Level level, ResourceKey<DamageType> type, Entity attacker) {
        return new DamageSource(holder(level, type), attacker);
    }

    private static Holder.Reference<DamageType> holder(Level level, ResourceKey<DamageType> key) {
        return level.registryAccess()
                .registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(key);
    }
}
