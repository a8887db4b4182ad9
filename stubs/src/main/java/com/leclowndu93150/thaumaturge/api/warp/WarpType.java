// Stand-in for Thaumaturge's WarpType: the three warp pools a player has.
package com.leclowndu93150.thaumaturge.api.warp;

public enum WarpType {
    PERMANENT,
    /** Sticky warp. */
    NORMAL,
    TEMPORARY
}
