// Stand-in for Minecraft's ParticleOptions: what a particle spawn names (its type plus any settings).
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
