// Stand-in for Minecraft's ServerLevelAccessor: a server-side world view that can name its ServerLevel.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends BlockGetter {
    ServerLevel getLevel();
}
