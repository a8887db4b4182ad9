/*
 * Immutable snapshot of a focus: its ID, up to five upgrade slots and a string property map keyed
 * by ResourceLocation. The constructor copies both collections, so later changes to the caller's
 * list or map do not reach the view. Null keys and values are rejected. An upgrade's level is the
 * number of slots holding its ID, so repeats in the slot list are meaningful.
 */
package dev.pelnolio.thaumcraft.api.focus;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/** Normalized read-only state of an installed focus. */
public record FocusStateView(
		FocusId focusId,
		List<FocusUpgradeId> upgradeSlots,
		Map<ResourceLocation, String> properties)
{
	public FocusStateView(
			FocusId focusId, List<FocusUpgradeId> upgradeSlots)
	{
		this(focusId, upgradeSlots, Map.of());
	}

	public FocusStateView
	{
		Objects.requireNonNull(focusId, "focusId");
		upgradeSlots = List.copyOf(upgradeSlots);
		if (upgradeSlots.size() > 5
				|| upgradeSlots.stream().anyMatch(Objects::isNull))
		{
			throw new IllegalArgumentException(
					"Focus state may contain at most five non-null upgrades");
		}
		Objects.requireNonNull(properties, "properties");
		var copy = new LinkedHashMap<
				ResourceLocation, String>();
		// Copying entry by entry checks each key and value for null and keeps the source map's
		// iteration order.
		properties.forEach((key, value) -> copy.put(
				Objects.requireNonNull(key, "property key"),
				Objects.requireNonNull(value, "property value")));
		properties = Collections.unmodifiableMap(
				copy);
	}

	public int level(FocusUpgradeId id)
	{
		Objects.requireNonNull(id, "upgradeId");
		// Counts matching slots. For slots [a, b, a], level(a) is 2 and an absent ID gives 0.
		return (int) upgradeSlots.stream()
				.filter(id::equals)
				.count();
	}

	public Map<FocusUpgradeId, Integer> upgradeLevels()
	{
		var levels = new LinkedHashMap<FocusUpgradeId, Integer>();
		// Merging with Integer::sum counts repeats in order of first appearance. For example, [a,
		// b, a] gives {a=2, b=1}.
		upgradeSlots.forEach(id -> levels.merge(id, 1, Integer::sum));
		return Collections.unmodifiableMap(levels);
	}
}
