package dev.pelnolio.thaumcraft.api.focus;

/** Stable results for a focus item's own property slot. */
public enum FocusPropertyUpdateResult
{
	UPDATED,
	WOULD_UPDATE,
	/**
	 * Returned when the hand holds no focus item, or when the merged properties equal the current
	 * ones.
	 */
	UNCHANGED,
	NO_FOCUS,
	INVALID_PROPERTIES,
	READ_ONLY_CARRIER,
	DENIED
}
