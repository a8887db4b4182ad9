package dev.pelnolio.thaumcraft.api.node;

import com.leclowndu93150.thaumaturge.api.aura.VisRelayHelper;

import dev.pelnolio.thaumcraft.api.aspect.VisAction;
import dev.pelnolio.thaumcraft.api.aspect.VisChannel;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import ru.telmenia.tccompat.Tt;

/**
 * Adapter for the aspect-specific Vis network drain.
 *
 * <p>Foreign endpoint registration is not supported.
 */
public final class VisNetworkApi {
  /**
   * Static helpers only; never instantiated.
   */
  private VisNetworkApi() {
  }

  /**
   * Drains at most the requested Vis quantity for one channel.
   *
   * @param level nonnull server-side world
   * @param origin nonnull operation origin
   * @param channel nonnull target channel
   * @param maximumVis maximum; nonpositive values drain nothing
   * @param mode simulation or execution
   * @return actual drained amount
   */
  public static int drain(ServerLevel level, BlockPos origin, VisChannel channel, int maximumVis,
      VisAction mode) {
    // Zero and negative requests return 0 without querying the relay.
    if (maximumVis <= 0) return 0;
    // The amount is passed to drainCentivis unscaled. Any mode other than SIMULATE executes the
    // drain.
    return VisRelayHelper.drainCentivis(level, origin, Tt.key(channel.aspectId()),
        maximumVis,
        mode == VisAction.SIMULATE);
  }

  /**
   * Unsupported endpoint registration; does nothing.
   *
   * @param level unused world
   * @param endpoint unused endpoint
   */
  public static void registerSource(ServerLevel level, BlockPos endpoint) {
  }

  /**
   * Unsupported endpoint removal; does nothing.
   *
   * @param level unused world
   * @param endpoint unused endpoint
   */
  public static void removeSource(ServerLevel level, BlockPos endpoint) {
  }
}
