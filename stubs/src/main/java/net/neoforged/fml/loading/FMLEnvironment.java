// Stand-in for FML's FMLEnvironment: the physical side, settable so a test can switch to CLIENT.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    /** Not final in the stand-in: a test may set it to Dist.CLIENT. */
    public static Dist dist = Dist.DEDICATED_SERVER;

    private FMLEnvironment() {
    }
}
