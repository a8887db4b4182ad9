// Stand-in for Thaumaturge's wand item: a stack carries its parts and vis as data components.
package com.leclowndu93150.thaumaturge.content.wands;

import com.leclowndu93150.thaumaturge.api.wands.WandCap;
import com.leclowndu93150.thaumaturge.api.wands.WandRod;
import com.leclowndu93150.thaumaturge.registry.TTDataComponents;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemWand extends Item {
    public ItemWand(Properties properties) {
        super(properties);
    }

    /** A new, empty wand of the given item made of these parts. */
    public static ItemStack create(Item item, WandCap cap, WandRod rod, boolean sceptre) {
        ItemStack stack = new ItemStack(item);
        stack.set(TTDataComponents.WAND_PARTS.get(), new WandParts(cap, rod, sceptre));
        return stack;
    }
}
