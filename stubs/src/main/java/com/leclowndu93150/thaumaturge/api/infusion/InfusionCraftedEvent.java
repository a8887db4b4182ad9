// Stand-in for Thaumaturge's InfusionCraftedEvent: posted on NeoForge.EVENT_BUS when an infusion finishes; the result can be replaced.
package com.leclowndu93150.thaumaturge.api.infusion;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public class InfusionCraftedEvent extends Event {
    private final Level level;
    private final ItemStack catalyst;
    private ItemStack result;

    public InfusionCraftedEvent(Level level, BlockPos pos, ItemStack catalyst, ItemStack result) {
        this.level = level;
        this.catalyst = Objects.requireNonNull(catalyst, "catalyst");
        this.result = Objects.requireNonNull(result, "result");
    }

    public Level getLevel() {
        return level;
    }

    /** The central item that was infused. */
    public ItemStack getCatalyst() {
        return catalyst;
    }

    /** The stack the infusion will output. */
    public ItemStack getResult() {
        return result;
    }

    public void setResult(ItemStack result) {
        this.result = Objects.requireNonNull(result, "result");
    }
}
