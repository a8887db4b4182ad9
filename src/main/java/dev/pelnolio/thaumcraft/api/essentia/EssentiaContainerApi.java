/*
 * Reads and changes essentia in item stacks through Thaumaturge item capabilities, converting
 * between AspectId and Thaumaturge keys and holders. It also recognises label items and reads or
 * sets their aspect filter. When executing, a transfer copies the resulting stack's components and
 * count back onto the caller's stack, so that stack changes in place.
 */
package dev.pelnolio.thaumcraft.api.essentia;

import com.leclowndu93150.thaumaturge.api.essentia.EssentiaAccess;
import com.leclowndu93150.thaumaturge.api.essentia.IEssentiaItemStorage;
import com.leclowndu93150.thaumaturge.api.essentia.IItemEssentia;
import com.leclowndu93150.thaumaturge.api.essentia.ItemEssentiaTransferResult;

import dev.pelnolio.thaumcraft.api.aspect.AspectAmounts;
import dev.pelnolio.thaumcraft.api.aspect.AspectId;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import ru.telmenia.tccompat.Tt;

public final class EssentiaContainerApi {
    private EssentiaContainerApi() {}

    /**
     * A label is an item registered as thaumaturge:label or thaumaturge:marked_label; null and
     * empty stacks are not labels.
     */
    public static boolean isLabel(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return false;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return id.getNamespace().equals("thaumaturge")
                && (id.getPath().equals("label") || id.getPath().equals("marked_label"));
    }

    public static Optional<AspectId> labelAspect(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return Optional.empty();
        // A stack with no filter gives an empty Optional.
        ResourceKey aspect = EssentiaAccess.aspectFilter(stack);
        return aspect == null ? Optional.empty() : Optional.of(Tt.id(aspect));
    }

    public static ItemStack withFilter(ItemStack stack, @Nullable AspectId aspect) {
        // The filter is set on a copy, so the given stack is unchanged; a null aspect passes a
        // null filter key.
        return EssentiaAccess.withAspectFilter(stack.copy(), aspect == null ? null : Tt.key(aspect));
    }

    public static int capacity(ItemStack stack) {
        IEssentiaItemStorage storage = stack.getCapability(
                com.leclowndu93150.thaumaturge.api.essentia.EssentiaCapabilities.ITEM_STORAGE);
        if (storage == null) return 0;
        AspectAmounts existing = contents(stack);
        // Capacity is queried per aspect: use a stored aspect, or any registered one when empty.
        Holder seed = existing.amounts().isEmpty()
                ? Tt.aspects(null).flatMap(registry -> registry.holders().findFirst()).orElse(null)
                : Tt.holder(null, existing.amounts().keySet().iterator().next()).orElse(null);
        // With stored essentia the seed is the first key of the contents map. With none, it is the
        // first holder the aspect registry lists. No seed gives 0.
        return seed == null ? 0 : storage.capacity(seed);
    }

    /**
     * vis is ignored, so both overloads return the same value.
     */
    public static int capacity(ItemStack stack, boolean vis) {
        return capacity(stack);
    }

    public static AspectAmounts contents(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return AspectAmounts.EMPTY;
        IEssentiaItemStorage storage = stack.getCapability(
                com.leclowndu93150.thaumaturge.api.essentia.EssentiaCapabilities.ITEM_STORAGE);
        // ITEM_STORAGE wins when a stack has both capabilities; CONTAINER is read only without it.
        if (storage != null) return Tt.toAmounts(storage.contents());
        IItemEssentia container = stack.getCapability(
                com.leclowndu93150.thaumaturge.api.essentia.EssentiaCapabilities.CONTAINER);
        return container == null ? AspectAmounts.EMPTY : Tt.toAmounts(container.getAspects());
    }

    public static int insert(Level level, ItemStack stack, AspectId aspect, int amount,
                             EssentiaTransferMode mode) {
        return transfer(level, stack, aspect, amount, mode, true);
    }

    public static int extract(Level level, ItemStack stack, AspectId aspect, int amount,
                              EssentiaTransferMode mode) {
        return transfer(level, stack, aspect, amount, mode, false);
    }

    private static int transfer(Level level, ItemStack stack, AspectId aspect, int amount,
                                EssentiaTransferMode mode, boolean insert) {
        // Returns 0 without touching the stack for a null or empty stack, a non-positive amount,
        // an unknown aspect, or no ITEM_STORAGE capability.
        if (stack == null || stack.isEmpty() || amount <= 0) return 0;
        Holder aspectHolder = Tt.holder(level, aspect).orElse(null);
        IEssentiaItemStorage storage = stack.getCapability(
                com.leclowndu93150.thaumaturge.api.essentia.EssentiaCapabilities.ITEM_STORAGE);
        if (aspectHolder == null || storage == null) return 0;
        // Simulation works on a copy so the original stack stays untouched.
        if (mode == EssentiaTransferMode.SIMULATE)
            storage = stack.copy().getCapability(
                    com.leclowndu93150.thaumaturge.api.essentia.EssentiaCapabilities.ITEM_STORAGE);
        // The copy's capability may be absent too, which returns 0.
        if (storage == null) return 0;

        ItemEssentiaTransferResult result = insert
                ? storage.insert(aspectHolder, amount)
                : storage.extract(aspectHolder, amount);
        // Only EXECUTE with a positive amount moved writes back; SIMULATE returns the amount
        // reported for the copy.
        if (mode.executes() && result.amountMoved() > 0) {
            ItemStack resulting = result.resultingStack();
            // If the resulting stack holds another item, nothing is written and 0 is returned.
            if (resulting.getItem() != stack.getItem()) return 0;
            // Example: inserting 5 where the storage moves 3 copies the result's component patch
            // and count onto stack and returns 3.
            stack.applyComponents(resulting.getComponentsPatch());
            stack.setCount(resulting.getCount());
        }
        return result.amountMoved();
    }
}
