/*
 * Declares lazy sound event references through one helper that turns a short path into a sound
 * registry key.
 */
package dev.pelnolio.thaumcraft.registry;

import ru.telmenia.tccompat.Tt;

public final class TCSounds {
    private TCSounds() {}

    /**
     * Every sound field goes through this helper, so each key is a sound event key built by Tt.rl.
     * The holder fails on read if no sound with that id is registered.
     */
    private static net.neoforged.neoforge.registries.DeferredHolder<net.minecraft.sounds.SoundEvent, net.minecraft.sounds.SoundEvent> tt(String path) {
        return net.neoforged.neoforge.registries.DeferredHolder.create(net.minecraft.core.registries.Registries.SOUND_EVENT, Tt.rl(path));
    }

    public static final net.neoforged.neoforge.registries.DeferredHolder<net.minecraft.sounds.SoundEvent, net.minecraft.sounds.SoundEvent> WAND = tt("wand");
    /**
     * Paths do not match field names exactly: WAND_FAIL reads "wandfail" and EVIL_PORTAL reads
     * "evilportal".
     */
    public static final net.neoforged.neoforge.registries.DeferredHolder<net.minecraft.sounds.SoundEvent, net.minecraft.sounds.SoundEvent> WAND_FAIL = tt("wandfail");
    public static final net.neoforged.neoforge.registries.DeferredHolder<net.minecraft.sounds.SoundEvent, net.minecraft.sounds.SoundEvent> ZAP = tt("zap");
    public static final net.neoforged.neoforge.registries.DeferredHolder<net.minecraft.sounds.SoundEvent, net.minecraft.sounds.SoundEvent> EVIL_PORTAL = tt("evilportal");
}
