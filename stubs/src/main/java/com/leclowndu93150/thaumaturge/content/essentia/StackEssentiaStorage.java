// Stand-in for Thaumaturge's item essentia storage: one aspect up to a capacity, kept in the stack's essentia component.
package com.leclowndu93150.thaumaturge.content.essentia;

import com.leclowndu93150.thaumaturge.api.aspect.AspectList;
import com.leclowndu93150.thaumaturge.api.aspect.IAspect;
import com.leclowndu93150.thaumaturge.api.essentia.EssentiaAccess;
import com.leclowndu93150.thaumaturge.api.essentia.IEssentiaItemStorage;
import com.leclowndu93150.thaumaturge.api.essentia.IItemEssentia;
import com.leclowndu93150.thaumaturge.api.essentia.ItemEssentiaTransferResult;
import com.leclowndu93150.thaumaturge.registry.TTDataComponents;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;

/** A view over one stack; transfers leave the stack alone and return a changed copy. */
public final class StackEssentiaStorage implements IEssentiaItemStorage, IItemEssentia {
    private final ItemStack stack;
    private final int capacity;

    public StackEssentiaStorage(ItemStack stack, int capacity) {
        this.stack = stack;
        this.capacity = capacity;
    }

    @Override
    public AspectList contents() {
        return stack.getOrDefault(TTDataComponents.ESSENTIA.get(), AspectList.EMPTY);
    }

    @Override
    public AspectList getAspects() {
        return contents();
    }

    /** The full capacity for the held aspect (or any aspect when empty), 0 for another aspect. */
    @Override
    public int capacity(Holder<IAspect> aspect) {
        return EssentiaContents.single(contents())
                .map(e -> EssentiaContents.same(e.aspect(), aspect) ? capacity : 0)
                .orElse(capacity);
    }

    @Override
    public ItemEssentiaTransferResult insert(Holder<IAspect> aspect, int amount) {
        if (aspect == null || amount <= 0) return ItemEssentiaTransferResult.none(stack.copy());
        int moved = Math.min(amount,
                EssentiaContents.room(contents(), aspect, capacity, EssentiaAccess.aspectFilter(stack)));
        return result(aspect, EssentiaContents.amount(contents(), aspect) + moved, moved);
    }

    @Override
    public ItemEssentiaTransferResult extract(Holder<IAspect> aspect, int amount) {
        if (aspect == null || amount <= 0) return ItemEssentiaTransferResult.none(stack.copy());
        int held = EssentiaContents.amount(contents(), aspect);
        int moved = Math.min(amount, held);
        return result(aspect, held - moved, moved);
    }

    private ItemEssentiaTransferResult result(Holder<IAspect> aspect, int newAmount, int moved) {
        ItemStack copy = stack.copy();
        // An emptied stack keeps an empty list (not a removed component), so a components patch
        // taken from the copy still carries the change.
        if (moved > 0) copy.set(TTDataComponents.ESSENTIA.get(), EssentiaContents.of(aspect, newAmount));
        return new ItemEssentiaTransferResult(copy, moved);
    }
}
