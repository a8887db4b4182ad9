/*
 * Lets an item class report the aspects held by a given stack; AspectApi.getItemAspects throws if
 * the result is null.
 */
package dev.pelnolio.thaumcraft.api.aspect;

import net.minecraft.world.item.ItemStack;

/** Item-backed aspect data. */
@FunctionalInterface
public interface AspectItemView
{
    AspectAmounts storedAspectData(ItemStack stack);
}
