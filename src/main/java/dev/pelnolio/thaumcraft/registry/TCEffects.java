/*
 * Aliases two thaumaturge mob effect holders as constants; each field is the same holder object,
 * not a copy.
 */
package dev.pelnolio.thaumcraft.registry;

import com.leclowndu93150.thaumaturge.registry.TTMobEffects;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;

public final class TCEffects {
    private TCEffects() {}

    public static final Holder<MobEffect> FLUX_TAINT = TTMobEffects.FLUX_TAINT;
    public static final Holder<MobEffect> VIS_EXHAUST = TTMobEffects.VIS_EXHAUST;
}
