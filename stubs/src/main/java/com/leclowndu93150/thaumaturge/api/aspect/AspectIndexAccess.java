// Stand-in for Thaumaturge's aspect index: the aspects each item carries.
package com.leclowndu93150.thaumaturge.api.aspect;

import com.leclowndu93150.thaumaturge.registry.TTDataComponents;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class AspectIndexAccess {
    private static final Map<Item, AspectList> INDEX = new ConcurrentHashMap<>();

    private AspectIndexAccess() {}

    /** Stand-in: sets the aspects of an item (an empty list removes it from the index). */
    public static void register(Item item, AspectList aspects) {
        if (aspects == null || aspects.isEmpty()) INDEX.remove(item);
        else INDEX.put(item, aspects);
    }

    /**
     * The aspects of one item of the stack: its index entry, plus the aspect a crystal stack
     * carries in its crystal component.
     */
    public static AspectList of(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return AspectList.EMPTY;
        List<AspectInstance> entries = new ArrayList<>(INDEX.getOrDefault(stack.getItem(), AspectList.EMPTY).entries());
        AspectInstance crystal = stack.get(TTDataComponents.CRYSTAL_ASPECT.get());
        if (crystal != null) entries.add(crystal);
        return AspectList.ofEntries(entries);
    }
}
