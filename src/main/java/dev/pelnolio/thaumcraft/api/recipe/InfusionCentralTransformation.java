package dev.pelnolio.thaumcraft.api.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Replaces the result of an infusion whose result stack carries this transformation's id under
 * ThaumcraftApi.MARKER. Registered through ThaumcraftApi.registerInfusionCentralTransformation.
 */
public interface InfusionCentralTransformation {
    /** Whether this transformation applies to the infusion's central catalyst. */
    boolean matches(ItemStack catalyst);

    /**
     * The stack that replaces the crafted result. Receives a copy of the catalyst; a null or
     * empty return keeps the crafted result.
     */
    ItemStack transformOnCompletion(ItemStack catalyst, Level level);
}
