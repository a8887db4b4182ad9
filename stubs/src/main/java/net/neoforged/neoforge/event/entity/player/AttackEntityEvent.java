// Stand-in for NeoForge's AttackEntityEvent: a player is about to attack an entity; cancelling stops the attack.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.ICancellableEvent;

public class AttackEntityEvent extends PlayerEvent implements ICancellableEvent {
    /**
     * Target is dropped; NeoForge's event keeps it.
     */
    public AttackEntityEvent(Player player, Entity target) {
        super(player);
    }
}
