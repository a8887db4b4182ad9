// Stand-in for NeoForge's MobSplitEvent: a mob splits into children (like a slime); cancelling stops the split.
package net.neoforged.neoforge.event.entity.living;

import java.util.List;

import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class MobSplitEvent extends Event implements ICancellableEvent {
    /**
     * Parent and children are dropped; NeoForge keeps them.
     */
    public MobSplitEvent(Mob parent, List<Mob> children) {
    }
}
