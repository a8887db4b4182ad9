// Stand-in for NeoForge's ArrowLooseEvent: a player releases a drawn bow; listeners may change the charge or cancel.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;

public class ArrowLooseEvent extends PlayerEvent implements ICancellableEvent {
    private int charge;

    /**
     * Bow, level and hasAmmo are dropped; NeoForge keeps them.
     */
    public ArrowLooseEvent(Player player, ItemStack bow, Level level, int charge, boolean hasAmmo) {
        super(player);
        this.charge = charge;
    }

    public int getCharge() {
        return charge;
    }

}
