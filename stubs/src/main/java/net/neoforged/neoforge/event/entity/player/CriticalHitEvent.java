// Stand-in for NeoForge's CriticalHitEvent: listeners may change whether an attack is critical and its multiplier.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CriticalHitEvent extends PlayerEvent {
    private float dmgMultiplier;
    private boolean isCriticalHit;

    /**
     * The target is dropped here; NeoForge's event keeps it for listeners.
     */
    public CriticalHitEvent(Player player, Entity target, float dmgMultiplier, boolean isCriticalHit) {
        super(player);
        this.dmgMultiplier = dmgMultiplier;
        this.isCriticalHit = isCriticalHit;
    }

    public boolean isCriticalHit() {
        return isCriticalHit;
    }

    public void setCriticalHit(boolean isCriticalHit) {
        this.isCriticalHit = isCriticalHit;
    }

    public float getDamageMultiplier() {
        return dmgMultiplier;
    }

    public void setDamageMultiplier(float dmgMultiplier) {
        this.dmgMultiplier = dmgMultiplier;
    }

}
