// Stand-in for Thaumaturge's phial: holds up to CAPACITY essentia of one aspect in its essentia component.
package com.leclowndu93150.thaumaturge.content.item;

import com.leclowndu93150.thaumaturge.api.aspect.AspectList;
import com.leclowndu93150.thaumaturge.api.aspect.IAspect;
import com.leclowndu93150.thaumaturge.registry.TTDataComponents;
import com.leclowndu93150.thaumaturge.registry.TTItems;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PhialItem extends Item {
    public static final int CAPACITY = 10;

    public PhialItem(Properties properties) {
        super(properties);
    }

    /** A phial filled with CAPACITY essentia of the aspect. */
    public static ItemStack makeFilled(Holder<IAspect> aspect) {
        ItemStack stack = new ItemStack(TTItems.PHIAL.get());
        stack.set(TTDataComponents.ESSENTIA.get(), AspectList.of(aspect, CAPACITY));
        return stack;
    }
}
