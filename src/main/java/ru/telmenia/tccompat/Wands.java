package ru.telmenia.tccompat;

import com.leclowndu93150.thaumaturge.api.aspect.IAspect;
import com.leclowndu93150.thaumaturge.api.wands.WandVis;
import com.leclowndu93150.thaumaturge.content.wands.ItemWand;
import com.leclowndu93150.thaumaturge.content.wands.WandVisHelper;

import dev.pelnolio.thaumcraft.api.aspect.VisChannel;
import dev.pelnolio.thaumcraft.api.aspect.VisCost;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Adapter for true wand vis.
 */
public final class Wands {

	private Wands() {
	}

	public static boolean isWand(ItemStack stack) {
		return stack != null
				&& !stack.isEmpty()
				&& stack.getItem() instanceof ItemWand;
	}

	public static ResourceKey<IAspect> key(VisChannel c) {
		return Tt.key(c.aspectId());
	}

	/**
	 * Per-aspect payment plan; channels with no positive amount are skipped.
	 */
	public static Map<ResourceKey<IAspect>, Integer> costs(VisCost cost) {
		Map<ResourceKey<IAspect>, Integer> m = new LinkedHashMap<>();
		cost.amounts().forEach((channel, amount) -> {
			// Zero and negative amounts are dropped, so an all-zero cost yields an empty plan.
			if (amount > 0) {
				m.put(key(channel), amount);
			}
		});
		return m;
	}

	/** Current vis in shared canonical channel order. */
	public static Map<VisChannel, Integer> vis(ItemStack stack) {
		WandVis w = WandVisHelper.getAllVis(stack);
		Map<VisChannel, Integer> m = new EnumMap<>(VisChannel.class);
		for (VisChannel c : VisChannel.values()) {
			// Every channel gets an entry, including channels the wand holds nothing of, so
			// callers can rely on a complete map.
			m.put(c, w.amount(key(c)));
		}
		return m;
	}

	/**
	 * Pays the cost from a wand. Non-wands fail; an empty cost succeeds.
	 */
	public static boolean pay(ItemStack stack, Player player,
			VisCost cost, boolean take, boolean crafting) {
		// The wand check comes first, so a non-wand fails even for an empty cost.
		if (!isWand(stack))
			return false;
		Map<ResourceKey<IAspect>, Integer> m = costs(cost);
		// An empty plan succeeds without calling payCosts, whatever take and crafting say.
		if (m.isEmpty())
			return true;
		return WandVisHelper.payCosts(stack, player, m, take, crafting);
	}
}
