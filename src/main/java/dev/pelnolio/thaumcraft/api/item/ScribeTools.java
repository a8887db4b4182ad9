package dev.pelnolio.thaumcraft.api.item;

import net.minecraft.world.item.ItemStack;

/**
 * Ink damage contract for scribing tools.
 *
 * <p>A tool is usable when its vanilla damage value is strictly below its maximum durability.
 * {@link #consume(ItemStack)} increments that damage value only when the stack is usable.
 */
public interface ScribeTools {
  /**
   * Queries whether this stack contains enough ink for one scribing operation.
   *
   * @param stack checked stack
   * @return {@code true} when the tool is not exhausted
   */
  default boolean hasInk(ItemStack stack) { return stack.getDamageValue() < stack.getMaxDamage(); }

  /**
   * Consumes one use of ink durability from this stack.
   *
   * @param stack stack to mutate
   */
  default void consumeInk(ItemStack stack) {
    // addExact throws ArithmeticException instead of wrapping to a negative damage value if the
    // damage is already Integer.MAX_VALUE.
    stack.setDamageValue(Math.addExact(stack.getDamageValue(), 1));
  }

  /**
   * Queries whether the stack is a usable scribing tool.
   *
   * @param stack checked stack
   * @return {@code true} for an unexhausted {@link ScribeTools} implementation
   */
  static boolean isUsable(ItemStack stack) {
    // Items that do not implement ScribeTools are never usable, whatever their damage.
    return stack.getItem() instanceof ScribeTools tools && tools.hasInk(stack);
  }

  /**
   * Consumes ink from a usable scribing tool.
   *
   * @param stack usable scribing tool
   * @throws IllegalStateException when the stack is not a usable scribing tool
   */
  static void consume(ItemStack stack) {
    // This is the same test as isUsable, so damage never passes max. With max 100, damage 99
    // becomes 100, and then hasInk is false.
    if (stack.getItem() instanceof ScribeTools tools && tools.hasInk(stack)) {
      tools.consumeInk(stack);
    } else {
      throw new IllegalStateException("Cannot consume ink from an unusable scribing tool");
    }
  }
}
