package dev.pelnolio.thaumcraft.api.focus.action;

/** Input slot allowed by an action declaration. */
public enum FocusInput
{
	/**
	 * FocusActionSpec ties PRIMARY to INSTANT and HELD to CHANNEL.
	 */
	PRIMARY,
	SECONDARY,
	HELD
}
