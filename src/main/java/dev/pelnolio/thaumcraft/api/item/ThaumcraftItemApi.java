package dev.pelnolio.thaumcraft.api.item;

import com.leclowndu93150.thaumaturge.api.aspect.AspectInstance;
import com.leclowndu93150.thaumaturge.content.item.PhialItem;
import com.leclowndu93150.thaumaturge.registry.TTDataComponents;
import com.leclowndu93150.thaumaturge.registry.TTItems;

import dev.pelnolio.thaumcraft.api.aspect.AspectAmounts;
import dev.pelnolio.thaumcraft.api.aspect.AspectId;

import java.util.Map;

import net.minecraft.world.item.ItemStack;

import ru.telmenia.tccompat.Tt;

/**
 * Thaumcraft-compatible item construction helpers.
 */
public final class ThaumcraftItemApi {
  /**
   * Static helpers only; never instantiated.
   */
  private ThaumcraftItemApi() {
  }

  /**
   * Creates an essence phial, filled with the given aspect when it resolves.
   *
   * @param aspect aspect to contain, or {@code null} for an empty phial
   * @param filled not consulted; a resolvable aspect always yields a filled phial
   * @return new item stack
   */
  public static ItemStack createEssencePhial(AspectId aspect, boolean filled) {
    // A null aspect returns an empty phial without resolving anything.
    if (aspect == null) return new ItemStack(TTItems.PHIAL.get());
    // An aspect that does not resolve also falls back to an empty phial. The filled flag is never
    // read.
    return Tt.holder(null, aspect)
        .map(PhialItem::makeFilled)
        .orElseGet(() -> new ItemStack(TTItems.PHIAL.get()));
  }

  /**
   * Creates a crystal essence fragment containing exactly one unit of the aspect.
   *
   * @param aspect aspect to contain
   * @return crystal stack
   */
  public static ItemStack createCrystalEssence(AspectId aspect) {
    // The stack is created before resolution, so an aspect that does not resolve yields a crystal
    // with no aspect component.
    ItemStack stack = new ItemStack(TTItems.ESSENTIA_CRYSTAL.get());
    Tt.holder(null,
            aspect).ifPresent(holder -> stack.set(TTDataComponents.CRYSTAL_ASPECT.get(), new AspectInstance(holder, 1)));
    return stack;
  }

  /**
   * Chooses the dominant aspect for wisp drops.
   *
   * <p>The highest quantity wins. Equal quantities choose the earlier aspect in the supplied
   * source ordering.
   *
   * @param source ordered source aspects
   * @return dominant crystal stack, or {@link ItemStack#EMPTY} for an empty source
   */
  public static ItemStack createWispEssence(AspectAmounts source) {
    // Stream.max keeps the earlier entry on equal values, so ties go to the first aspect in the
    // map's iteration order. An empty map gives ItemStack.EMPTY.
    return source.amounts().entrySet().stream().max(Map.Entry.comparingByValue())
        .map(entry -> createCrystalEssence(entry.getKey())).orElse(ItemStack.EMPTY);
  }
}
