// Stand-in for Minecraft's EnchantmentHelper: there are no enchantments here, so hit effects do nothing.
package net.minecraft.world.item.enchantment;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * onHitBlock has an empty body here and never calls onBreak, while Minecraft runs the stack's
 * enchantment effects there.
 */
public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    /** Runs the stack's enchantment on-hit-block effects: none exist in the stand-in. */
    public static void onHitBlock(ServerLevel level, ItemStack stack, @Nullable LivingEntity owner, Entity entity,
                                  @Nullable EquipmentSlot slot, Vec3 position, BlockState state, Consumer<Item> onBreak) {
    }
}
