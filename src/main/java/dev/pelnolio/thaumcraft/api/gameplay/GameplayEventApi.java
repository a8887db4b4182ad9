package dev.pelnolio.thaumcraft.api.gameplay;

import dev.pelnolio.thaumcraft.common.GameplayContexts;
import dev.pelnolio.thaumcraft.common.GameplayEventCatalog;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** Dispatches cataloged non-warp context events. Warp events are on {@link WarpEventApi}. */
public final class GameplayEventApi {
    private GameplayEventApi() {
    }

    /** Fires item consumption with no extra context values. */
    public static boolean consumed(LivingEntity actor, ItemStack consumed, ResourceLocation id) {
        // Same as itemUsed with an empty value map.
        return itemUsed(actor, consumed, id, Map.of());
    }

    /**
     * Fires an item-use event; does nothing and returns false outside a server level.
     */
    public static boolean itemUsed(LivingEntity actor, ItemStack usedItem, ResourceLocation id, Map<String, Double> values) {
        // Contexts need a ServerLevel, so client-side calls return false without dispatching.
        if (!(actor.level() instanceof ServerLevel)) return false;
        return dispatch(id, GameplayContexts.of(actor, usedItem, values));
    }

    /** Executes the cataloged event with the given context. */
    public static boolean dispatch(ResourceLocation id, GameplayContext context) {
        return GameplayEventCatalog.execute(id, context);
    }

    public static boolean contains(ResourceLocation id) {
        return GameplayEventCatalog.contains(id);
    }

    /** Executes a supplied action under the inline event id. */
    public static boolean dispatch(GameplayAction action, GameplayContext context) {
        // Every inline action is dispatched under the same thaumcraft:inline id.
        return GameplayEventCatalog.execute(ResourceLocation.parse("thaumcraft:inline"), action, context);
    }
}
