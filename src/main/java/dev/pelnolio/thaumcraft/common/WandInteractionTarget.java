package dev.pelnolio.thaumcraft.common;

import dev.pelnolio.thaumcraft.api.focus.behavior.FocusUseContext;
import dev.pelnolio.thaumcraft.api.focus.behavior.FocusUseResult;

/**
 * A block that reacts to a wand used on it. Foci.onRightClickBlock hands it the click; a result
 * that claims the use cancels the normal block interaction.
 */
public interface WandInteractionTarget {
    /** Handles the wand click; PASS (or null) leaves the click to normal handling. */
    FocusUseResult useWand(FocusUseContext context);
}
