package dev.pelnolio.thaumcraft.api.item;

import dev.pelnolio.thaumcraft.api.ability.PlayerAbility;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Item gear that can lend player abilities.
 *
 * <p>Items implementing this interface are asked whether a given {@link PlayerAbility} is granted
 * to the player holding or wearing the stack.
 */
@FunctionalInterface
public interface PlayerAbilityGear {
  /**
   * Queries whether this item lends a specific ability.
   *
   * @param stack equipped stack
   * @param player caster or wearer
   * @param ability checked ability
   * @return {@code true} if the item lends the ability
   */
  boolean grantsPlayerAbility(ItemStack stack, Player player, PlayerAbility ability);
}
