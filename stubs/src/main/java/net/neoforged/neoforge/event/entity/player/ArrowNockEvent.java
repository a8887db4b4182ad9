// Stand-in for NeoForge's ArrowNockEvent: a player starts drawing a bow.
package net.neoforged.neoforge.event.entity.player;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ArrowNockEvent extends PlayerEvent {
    public ArrowNockEvent(Player player, ItemStack bow, InteractionHand hand, Level level, boolean hasAmmo) {
        super(player);
    }

    public @Nullable InteractionResultHolder<ItemStack> getAction() {
        // Fixed null here; NeoForge returns the action a listener set.
        return null;
    }

}
