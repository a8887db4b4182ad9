// Stand-in for Thaumaturge's status effects: flux taint, vis exhaustion and warp ward.
package com.leclowndu93150.thaumaturge.registry;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;

public final class TTMobEffects {
    private TTMobEffects() {}

    public static final Holder<MobEffect> FLUX_TAINT =
            BuiltInRegistries.MOB_EFFECT.register(TTRegistration.id("flux_taint"), new MobEffect(0x7B1FA2));
    public static final Holder<MobEffect> VIS_EXHAUST =
            BuiltInRegistries.MOB_EFFECT.register(TTRegistration.id("vis_exhaust"), new MobEffect(0x9C6FB0));
    /** While active, no warp events happen to the player. */
    public static final Holder<MobEffect> WARP_WARD =
            BuiltInRegistries.MOB_EFFECT.register(TTRegistration.id("warp_ward"), new MobEffect(0xE3D9C8));
}
