/*
 * Holds client-only code reached from shared code through plain static calls. present turns a
 * received PresentationPayload into an ActionPresentationContext by resolving entity ids in the
 * loaded client level. Both methods check first whether a level is loaded.
 */
package ru.telmenia.tccompat.client;

import dev.pelnolio.thaumcraft.api.client.ActionPresentationContext;
import dev.pelnolio.thaumcraft.api.client.ThaumcraftClientPresentationApi;
import dev.pelnolio.thaumcraft.api.focus.FocusId;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.LivingEntity;

import ru.telmenia.tccompat.PresentationPayload;

/** Client-only lookups, kept apart so dedicated servers never load client classes. */
public final class ClientAccess {
    /**
     * Holds only static helpers.
     */
    private ClientAccess() {}

    /** Registries of the client's current level, or null while no level is loaded. */
    public static @Nullable RegistryAccess registries() {
        // The level is null on menus and while joining, which is why callers get null then.
        var level = Minecraft.getInstance().level;
        return level == null ? null : level.registryAccess();
    }

    /** Runs the presentation handler registered for the payload's action; nothing while no level is loaded. */
    public static void present(PresentationPayload p) {
        var level = Minecraft.getInstance().level;
        // A payload arriving with no level is dropped without error.
        if (level == null) return;
        // The source is kept only when it resolves to a LivingEntity; otherwise null is passed. A
        // subject id of -1, or one not tracked here, gives an empty Optional. The focus id is
        // wrapped as a FocusId.
        ThaumcraftClientPresentationApi.present(new ActionPresentationContext(p.action(), level,
                level.getEntity(p.source()) instanceof LivingEntity source ? source : null, p.hand(), p.sourcePosition(),
                p.origin(), p.target(), Optional.ofNullable(level.getEntity(p.subject())), p.detail(), p.color(), p.seed(),
                false, Optional.of(new FocusId(p.focus())), Optional.empty()));
    }
}
