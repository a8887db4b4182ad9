/*
 * Describes a snapshot of aspect data whose generation number lets callers detect that the
 * snapshot was replaced, with queries for definitions, primal and compound sets, natural weights,
 * seeded selection and pair combination.
 */
package dev.pelnolio.thaumcraft.api.aspect;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/** Generation-stamped view of the aspect registry. */
public interface AspectRegistryView
{
    long generation();
    Map<AspectId, AspectDefinition> definitions();
    Optional<AspectDefinition> get(AspectId id);
    Set<AspectId> primals();
    Set<AspectId> compounds();
    List<VisChannel> visChannels();
    Map<AspectId, Integer> naturalPrimalWeights();
    Map<AspectId, Integer> naturalCompoundWeights();
    AspectId selectNaturalPrimal(long seed);
    AspectId selectNaturalCompound(long seed);
    Optional<AspectId> combination(AspectId first, AspectId second);
}
