/*
 * Declares what an action is bound to: its owning focus or upgrade, input, allowed target kinds,
 * cast mode, research requirement, search range, priority and presentation audience. The
 * constructor enforces the pairing of input and cast mode and rejects null parts. The of() factory
 * fills in defaults: all target kinds, no research, range 32, priority 0 and the PREDICTED
 * audience.
 */
package dev.pelnolio.thaumcraft.api.focus.action;

import dev.pelnolio.thaumcraft.api.focus.FocusId;
import dev.pelnolio.thaumcraft.api.presentation.ActionPresentationAudience;
import dev.pelnolio.thaumcraft.api.research.ResearchRequirement;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** Declares which installed focus and input trigger an action. */
public record FocusActionSpec(
		ResourceLocation actionId,
		FocusActionTarget target,
		FocusInput input,
		Set<FocusTargetKind> targets,
		FocusCastMode mode,
		ResearchRequirement research,
		int searchRange,
		int priority,
		ActionPresentationAudience presentation)
{
	public static final int DEFAULT_RANGE = 32;

	public FocusActionSpec
	{
		Objects.requireNonNull(actionId, "actionId");
		Objects.requireNonNull(target, "target");
		Objects.requireNonNull(input, "input");
		Objects.requireNonNull(mode, "mode");
		Objects.requireNonNull(research, "research");
		Objects.requireNonNull(presentation, "presentation");
		// The targets are copied into an EnumSet and wrapped as unmodifiable, so the caller's set
		// cannot change the spec. A null set throws NullPointerException.
		var copy = EnumSet.noneOf(FocusTargetKind.class);
		copy.addAll(Objects.requireNonNull(targets, "targets"));
		targets = Collections.unmodifiableSet(copy);
		// Requires at least one target kind and a non-negative range. PRIMARY must use INSTANT and
		// HELD must use CHANNEL, while SECONDARY accepts any mode. For example, HELD with
		// charge(0, 20) is rejected.
		if (targets.isEmpty() || searchRange < 0
				|| (input == FocusInput.PRIMARY
						&& mode.type() != FocusCastMode.Type.INSTANT)
				|| (input == FocusInput.HELD
						&& mode.type() != FocusCastMode.Type.CHANNEL))
		{
			throw new IllegalArgumentException(
					"Invalid focus action spec " + actionId);
		}
	}

	public static FocusActionSpec of(
			ResourceLocation actionId,
			FocusId focusId,
			FocusInput input,
			FocusCastMode mode)
	{
		return new FocusActionSpec(actionId,
				new FocusActionTarget.Focus(focusId), input,
				EnumSet.allOf(FocusTargetKind.class), mode,
				ResearchRequirement.none(), DEFAULT_RANGE, 0,
				ActionPresentationAudience.PREDICTED);
	}
}
