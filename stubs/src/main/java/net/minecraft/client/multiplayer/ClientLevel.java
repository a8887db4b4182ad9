// Stand-in for Minecraft's ClientLevel: a client-side Level that records every particle added to it.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    /** One recorded particle spawn. */
    public record AddedParticle(double x, double y, double z) {}

    /** Every particle added to this level, in call order. */
    public final List<AddedParticle> particles = new CopyOnWriteArrayList<>();

    /** Stand-in constructor: an empty client overworld using RegistryAccess.global(). */
    public ClientLevel() {
        this(Level.OVERWORLD, RegistryAccess.global());
    }

    /** Stand-in constructor: an empty client level of the given dimension and registries. */
    public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess) {
        super(dimension, true, registryAccess);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        // Keeps only the position, dropping the options and velocity; Minecraft hands the particle
        // to the level renderer instead.
        particles.add(new AddedParticle(x, y, z));
    }
}
