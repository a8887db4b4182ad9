// Stand-in for Thaumaturge's ScanningManager: the aspects a scan of an entity reveals, indexed by entity type.
package com.leclowndu93150.thaumaturge.api.research.scan;

import com.leclowndu93150.thaumaturge.api.aspect.AspectList;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class ScanningManager {
    private static final Map<EntityType<?>, AspectList> ENTITY_ASPECTS = new ConcurrentHashMap<>();

    private ScanningManager() {}

    /** Stand-in: sets the aspects scanning an entity of this type reveals (empty removes). */
    public static void registerEntityAspects(EntityType<?> type, AspectList aspects) {
        if (aspects == null || aspects.isEmpty()) ENTITY_ASPECTS.remove(type);
        else ENTITY_ASPECTS.put(type, aspects);
    }

    /** The aspects of the entity's type; empty when none are known. */
    public static AspectList entityAspects(Entity entity) {
        if (entity == null) return AspectList.EMPTY;
        return ENTITY_ASPECTS.getOrDefault(entity.getType(), AspectList.EMPTY);
    }
}
