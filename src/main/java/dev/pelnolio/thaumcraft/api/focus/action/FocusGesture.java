package dev.pelnolio.thaumcraft.api.focus.action;

/** Press, hold, and release gesture stages. */
public enum FocusGesture
{
	/**
	 * useTicks in the action context counts the ticks of the current stage.
	 */
	PRESS,
	HOLD,
	RELEASE
}
