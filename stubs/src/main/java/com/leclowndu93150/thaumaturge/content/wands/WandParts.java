// Stand-in for Thaumaturge's WandParts: the cap, rod and sceptre flag a wand stack is made of.
package com.leclowndu93150.thaumaturge.content.wands;

import com.leclowndu93150.thaumaturge.api.wands.WandCap;
import com.leclowndu93150.thaumaturge.api.wands.WandRod;

import java.util.Objects;

public record WandParts(WandCap cap, WandRod rod, boolean sceptre) {
    public WandParts {
        Objects.requireNonNull(cap, "cap");
        Objects.requireNonNull(rod, "rod");
    }
}
