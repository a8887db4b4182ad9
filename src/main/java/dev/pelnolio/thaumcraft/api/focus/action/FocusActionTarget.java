/*
 * Sealed choice of who owns an action: a focus ID or an upgrade ID, never null.
 * FocusActionApi.actions matches only the Focus variant.
 */
package dev.pelnolio.thaumcraft.api.focus.action;

import dev.pelnolio.thaumcraft.api.focus.FocusId;
import dev.pelnolio.thaumcraft.api.focus.FocusUpgradeId;

import java.util.Objects;

/** The focus or upgrade that owns an action. */
public sealed interface FocusActionTarget
		permits FocusActionTarget.Focus, FocusActionTarget.Upgrade
{
	record Focus(FocusId id) implements FocusActionTarget
	{
		public Focus
		{
			Objects.requireNonNull(id, "id");
		}
	}

	record Upgrade(FocusUpgradeId id) implements FocusActionTarget
	{
		public Upgrade
		{
			Objects.requireNonNull(id, "id");
		}
	}
}
