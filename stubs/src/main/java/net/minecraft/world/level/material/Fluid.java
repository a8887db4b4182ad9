// Stand-in for Minecraft's Fluid: a fluid kind with registry-free identity.
package net.minecraft.world.level.material;

public class Fluid {
    public Fluid() {
    }

    /** The same fluid (source and flowing forms are not told apart here). */
    public boolean isSame(Fluid other) {
        return this == other;
    }
}
