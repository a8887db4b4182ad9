package ru.telmenia.tccompat.client;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;

/** Client-only lookups, kept apart so dedicated servers never load client classes. */
public final class ClientAccess {
    private ClientAccess() {}

    /** Registries of the client's current level, or null while no level is loaded. */
    public static @Nullable RegistryAccess registries() {
        var level = Minecraft.getInstance().level;
        return level == null ? null : level.registryAccess();
    }
}
