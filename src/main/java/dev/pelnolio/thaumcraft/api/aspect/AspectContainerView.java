/*
 * Describes what a container displays: implementers supply the visible amounts, the display order
 * defaults to that map's key order, and filters default to none.
 */
package dev.pelnolio.thaumcraft.api.aspect;

import java.util.List;
import java.util.Set;

/**
 * Aspect display data for a container.
 */
public interface AspectContainerView
{
    AspectAmounts visibleAspects();

    default List<AspectId> visibleAspectOrder()
    {
        return List.copyOf(visibleAspects().amounts().keySet());
    }

    default Set<AspectId> visibleAspectFilters()
    {
        return Set.of();
    }
}
