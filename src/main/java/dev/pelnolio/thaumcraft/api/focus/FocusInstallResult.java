package dev.pelnolio.thaumcraft.api.focus;

/** Stable focus installation result categories. */
public enum FocusInstallResult
{
	/**
	 * Declaration order fixes the ordinals, so append new categories at the end.
	 */
	INSTALLED,
	WOULD_INSTALL,
	NOT_A_WAND,
	NOT_A_FOCUS,
	UNKNOWN_PROFILE,
	INVALID_STATE,
	NO_RETURN_SPACE,
	DENIED
}
