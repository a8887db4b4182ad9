package dev.pelnolio.thaumcraft.api.focus.action;

/** Result reported by an action handler. */
public enum FocusActionResult
{
	/**
	 * Declaration order fixes the ordinals, so add new results at the end.
	 */
	PASS,
	SUCCESS,
	START_USING,
	STOP_USING,
	FAILED
}
