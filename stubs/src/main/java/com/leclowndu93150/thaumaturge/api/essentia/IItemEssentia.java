// Stand-in for Thaumaturge's IItemEssentia: read-only essentia an item carries.
package com.leclowndu93150.thaumaturge.api.essentia;

import com.leclowndu93150.thaumaturge.api.aspect.AspectList;

public interface IItemEssentia {
    AspectList getAspects();
}
