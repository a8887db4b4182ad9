// Stand-in for Minecraft's ClipContext: a ray (from, to) and what it should stop at.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Fluid fluid;

    /**
     * The block and entity arguments are dropped here; Minecraft uses them to choose the shape
     * tested and the collision context.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
        this.from = from;
        this.to = to;
        this.fluid = fluid;
    }

    public Vec3 getFrom() { return from; }

    public Vec3 getTo() { return to; }

    public Fluid fluid() { return fluid; }

    /** Which block shape the ray tests; every non-air block is a full cube here. */
    public enum Block {
        COLLIDER,
        OUTLINE,
        VISUAL
    }

    /** Whether liquid blocks stop the ray: NONE passes through them. */
    public enum Fluid {
        NONE,
        SOURCE_ONLY,
        ANY
    }
}
