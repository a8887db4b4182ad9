// Stand-in for Thaumaturge's sound events: wand, wand fail, zap, evil portal.
package com.leclowndu93150.thaumaturge.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

public final class TTSounds {
    private TTSounds() {}

    private static DeferredHolder<SoundEvent, SoundEvent> sound(String path) {
        return TTRegistration.register(BuiltInRegistries.SOUND_EVENT, path,
                SoundEvent.createVariableRangeEvent(TTRegistration.id(path)));
    }

    public static final DeferredHolder<SoundEvent, SoundEvent> WAND = sound("wand");
    public static final DeferredHolder<SoundEvent, SoundEvent> WAND_FAIL = sound("wandfail");
    public static final DeferredHolder<SoundEvent, SoundEvent> ZAP = sound("zap");
    public static final DeferredHolder<SoundEvent, SoundEvent> EVIL_PORTAL = sound("evilportal");
}
