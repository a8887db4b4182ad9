package dev.pelnolio.thaumcraft.api.focus;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.item.ItemStack;

/** Identifies an item as one installable focus. */
public interface FocusIdentityItem
{
	int MAX_SELECTION_DISCRIMINATOR_LENGTH = 512;

	/** Returns the focus ID of this stack. */
	FocusId focusId(ItemStack stack);

	/** Returns an opaque discriminator distinguishing instances; empty by default. */
	default String focusSelectionDiscriminator(ItemStack stack)
	{
		return "";
	}

	/**
	 * Returns a read-only view without upgrades or properties.
	 *
	 * <p>Items with properties must override this together with
	 * {@link #withFocusState}.
	 */
	default FocusStateView focusState(ItemStack stack)
	{
		// focusId must not return null. The default view has no upgrades and no properties.
		return new FocusStateView(
				Objects.requireNonNull(focusId(stack), "focusId"),
				List.of(),
				Map.of());
	}

	/** Accepts only the current state and returns a single-item copy. */
	default ItemStack withFocusState(ItemStack stack, FocusStateView state)
	{
		// The default can only hand back the unchanged state. Any other state throws, so items
		// with properties must override this.
		if (!focusState(stack).equals(state))
		{
			throw new UnsupportedOperationException(
					"This focus item exposes read-only state");
		}
		// The result is always a copy with a count of one, whatever the input count.
		return stack.copyWithCount(1);
	}
}
