/*
 * Looks up aspect amounts for items, placed blocks and entities through the Thaumaturge aspect
 * index and scanning manager. Results are converted with Tt.toAmounts, and null or empty inputs
 * return EMPTY.
 */
package dev.pelnolio.thaumcraft.api.aspect;

import com.leclowndu93150.thaumaturge.api.aspect.AspectIndexAccess;
import com.leclowndu93150.thaumaturge.api.research.scan.ScanningManager;

import java.util.Objects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import ru.telmenia.tccompat.Tt;

/** Wrappers for item, block, and entity aspect data. */
public final class AspectQueryApi
{
    /** Aspect amounts per unit and a non-negative unit count. */
    public record Consumption(AspectAmounts perUnit, int units)
    {
        /**
         * A null perUnit or negative units throws; zero units is allowed.
         */
        public Consumption
        {
            Objects.requireNonNull(perUnit, "perUnit");
            if (units < 0) throw new IllegalArgumentException("units must be non-negative");
        }
    }

    private AspectQueryApi() {}

    public static AspectAmounts item(ItemStack stack)
    {
        return stack == null || stack.isEmpty() ? AspectAmounts.EMPTY : Tt.toAmounts(AspectIndexAccess.of(stack));
    }

    public static AspectAmounts placedBlock(ItemStack stack, BlockState state)
    {
        // The given stack takes priority; otherwise the block's own item form is queried, so a
        // block whose item is air yields an empty stack and therefore EMPTY.
        if (stack != null && !stack.isEmpty())
            return item(stack);
        return state == null ? AspectAmounts.EMPTY : item(new ItemStack(state.getBlock().asItem()));
    }

    public static AspectAmounts entity(Entity entity)
    {
        return entity == null ? AspectAmounts.EMPTY : Tt.toAmounts(ScanningManager.entityAspects(entity));
    }
}
