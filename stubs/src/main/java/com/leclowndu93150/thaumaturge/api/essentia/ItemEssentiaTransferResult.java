// Stand-in for Thaumaturge's ItemEssentiaTransferResult: the stack after a transfer and the amount moved.
package com.leclowndu93150.thaumaturge.api.essentia;

import java.util.Objects;

import net.minecraft.world.item.ItemStack;

public record ItemEssentiaTransferResult(ItemStack resultingStack, int amountMoved) {
    public ItemEssentiaTransferResult {
        Objects.requireNonNull(resultingStack, "resultingStack");
    }

    public static ItemEssentiaTransferResult none(ItemStack stack) {
        return new ItemEssentiaTransferResult(stack, 0);
    }
}
