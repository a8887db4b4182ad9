package dev.pelnolio.thaumcraft.api.focus.action;

import dev.pelnolio.thaumcraft.api.aspect.VisAction;

/** Implements the behavior of a focus action. */
@FunctionalInterface
public interface FocusActionHandler
{
	/**
	 * FocusApi applies changes only for VisAction.EXECUTE; other actions just report the outcome.
	 */
	FocusActionResult handle(
			FocusActionContext context, VisAction action);
}
