// Stand-in for Minecraft's ServerLevelAccessor: a server-side world view.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends BlockGetter {
}
