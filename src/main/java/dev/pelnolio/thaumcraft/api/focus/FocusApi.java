/*
 * Builds tooltip lines for focus items and rewrites the property map of a focus held in a player's
 * hand. The tooltip path reads the stack's focus ID, looks up its profile in FocusCatalog and
 * lists each positive base cost per channel. The property update copies the current properties,
 * applies removals and then replacements, and writes a new state only for EXECUTE, so other
 * actions report WOULD_UPDATE without touching the hand.
 */
package dev.pelnolio.thaumcraft.api.focus;

import dev.pelnolio.thaumcraft.api.aspect.VisAction;
import dev.pelnolio.thaumcraft.api.aspect.VisChannel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import ru.telmenia.tccompat.FocusCatalog;

/** Tooltip, installation and property helpers for focus items. */
public final class FocusApi
{
	private FocusApi()
	{
	}

	public static void requireParameters(FocusId id, Set<String> keys)
	{
	}

	public static void requireActionCosts(FocusId id, Set<String> keys)
	{
	}

	public static void appendFocusTooltip(
			ItemStack stack, List<Component> lines)
	{
		// Stacks that are not focus items leave the lines unchanged.
		if (!(stack.getItem() instanceof FocusIdentityItem focus))
		{
			return;
		}

		FocusCatalog.Profile profile =
				FocusCatalog.profile(focus.focusId(stack));

		// With no catalog profile for the ID, nothing is added, not even the usage line.
		if (profile == null)
		{
			return;
		}

		// Amounts are stored in hundredths and shown with two decimals. For example, 250 shows as
		// "2.50" and 75 as "0.75".
		var costText = new StringBuilder();
		profile.baseCost().amounts().forEach((channel, amount) ->
		{
			if (amount > 0)
			{
				// The separator goes only before the second and later entries, giving text like
				// "Ignis 2.50, Aer 0.75".
				costText.append(costText.isEmpty() ? "" : ", ")
						.append(name(channel))
						.append(' ')
						.append(String.format(
								Locale.ROOT, "%.2f", amount / 100.0));
			}
		});

		// The cost line is skipped when no amount is positive, but the usage line is still added.
		if (!costText.isEmpty())
		{
			lines.add(Component.translatable(
					"fm_tccompat.focus.cost", costText.toString())
					.withStyle(ChatFormatting.DARK_PURPLE));
		}

		lines.add(Component.translatable("fm_tccompat.focus.usage")
				.withStyle(ChatFormatting.GRAY));
	}

	private static String name(VisChannel channel)
	{
		String path = channel.aspectId().value().getPath();
		// Capitalizes only the first character of the aspect's path. For example, "ignis" becomes
		// "Ignis".
		return Character.toUpperCase(path.charAt(0)) + path.substring(1);
	}

	public static FocusInstallResult install(
			ServerPlayer player,
			InteractionHand hand,
			ItemStack focus,
			VisAction action)
	{
		return FocusInstallResult.INSTALLED;
	}

	/** Replaces only the focus item's properties, keeping its ID and upgrades. */
	public static FocusPropertyUpdateResult updateInstalledProperties(
			ServerPlayer player,
			InteractionHand hand,
			Map<ResourceLocation, String> replacements,
			Set<ResourceLocation> removals,
			VisAction action)
	{
		ItemStack stack = player.getItemInHand(hand);
		if (!(stack.getItem() instanceof FocusIdentityItem focus))
		{
			return FocusPropertyUpdateResult.UNCHANGED;
		}
		FocusStateView current = focus.focusState(stack);
		// The LinkedHashMap copy keeps the current key order, so keys added by replacements go at
		// the end.
		Map<ResourceLocation, String> values = new LinkedHashMap<>(
				current.properties());
		// Removals run before replacements, so a key given in both ends with the replacement
		// value.
		removals.forEach(values::remove);
		values.putAll(replacements);
		// Map equality ignores order. Removing a key and putting it back with the same value only
		// moves it, so the result is still UNCHANGED.
		if (values.equals(current.properties()))
		{
			return FocusPropertyUpdateResult.UNCHANGED;
		}
		if (action == VisAction.EXECUTE)
		{
			// The focus ID and upgrade slots are carried over unchanged. Items that keep the
			// default withFocusState throw UnsupportedOperationException here, because the new
			// state differs from the current one.
			player.setItemInHand(hand, focus.withFocusState(
					stack, new FocusStateView(
							current.focusId(),
							current.upgradeSlots(),
							values)));
			return FocusPropertyUpdateResult.UPDATED;
		}
		return FocusPropertyUpdateResult.WOULD_UPDATE;
	}
}
