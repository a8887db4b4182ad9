/*
 * Exposes the aspect registry through static helpers that all go through View.current(). That
 * method builds an immutable snapshot of the Tt aspect registry and caches it until a different
 * registry object appears. Each snapshot sorts entries into primals (no components) and compounds,
 * records colour, blend mode, weight and vis channel, and answers combination lookups by scanning
 * its definitions. Tooltip helpers build translation keys from an ID, and getItemAspects filters
 * an item's self-reported aspects down to those the current snapshot knows.
 */
package dev.pelnolio.thaumcraft.api.aspect;

import com.leclowndu93150.thaumaturge.api.aspect.IAspect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

import ru.telmenia.tccompat.Tt;

/** Access to aspect registry views and tooltip helpers. */
public final class AspectApi
{
    private AspectApi() {}

    public static AspectRegistryView registry()
    {
        return View.current();
    }

    public static Map<AspectId, AspectDefinition> definitions()
    {
        return registry().definitions();
    }

    public static Set<AspectId> primals()
    {
        return registry().primals();
    }

    @Nullable
    public static AspectDefinition get(AspectId id)
    {
        // Returns null rather than an empty Optional when the current snapshot lacks the ID; each
        // call fetches the snapshot again through registry().
        return registry().get(id).orElse(null);
    }

    public static boolean contains(AspectId id)
    {
        return registry().get(id).isPresent();
    }

    public static Optional<AspectId> combination(AspectId first, AspectId second)
    {
        return registry().combination(first, second);
    }

    public static MutableComponent tooltipName(AspectId id)
    {
        // For thaumcraft:ignis the key is aspect.thaumcraft.ignis.
        return Component.translatable("aspect." + id.value().getNamespace() + "." + id.value().getPath());
    }

    public static MutableComponent tooltipDescription(AspectId id)
    {
        return Component.translatable("aspect." + id.value().getNamespace() + "." + id.value().getPath() + ".desc");
    }

    public static MutableComponent tooltipEntry(AspectId id, @Nullable String amountText)
    {
        // A null amount text appends an empty string, so the entry is just the translated name.
        return tooltipName(id).append(amountText == null ? "" : amountText);
    }

    public static AspectAmounts getItemAspects(ItemStack stack)
    {
        Objects.requireNonNull(stack, "stack");
        // Only items whose class implements AspectItemView report aspects here; any other item
        // gives EMPTY.
        if (!(stack.getItem() instanceof AspectItemView itemView))
            return AspectAmounts.EMPTY;
        var stored = Objects.requireNonNull(itemView.storedAspectData(stack), "AspectItemView returned null");
        var valid = new LinkedHashMap<AspectId, Integer>();
        stored.amounts().forEach((id, amount) -> {
            // Entries whose ID is absent from the current snapshot are dropped, so while only the
            // empty view is available every item yields an empty result.
            if (contains(id))
                valid.put(id, amount);
        });
        return new AspectAmounts(valid);
    }

    /** Cached view bound to one Tt registry instance; rebuilt when that instance changes. */
    static final class View implements AspectRegistryView
    {
        /**
         * Shared snapshot; volatile makes a newly built View visible to threads that read it
         * later.
         */
        private static volatile View cached;

        private final Registry<IAspect> source;
        private final long generation;
        private final Map<AspectId, AspectDefinition> definitions;
        private final Set<AspectId> primals;
        private final Set<AspectId> compounds;

        private View(Registry<IAspect> source, long generation)
        {
            this.source = source;
            this.generation = generation;
            var definitions = new LinkedHashMap<AspectId, AspectDefinition>();
            var primals = new LinkedHashSet<AspectId>();
            var compounds = new LinkedHashSet<AspectId>();
            // Holders are visited in the registry's stream order, which fixes the iteration order
            // of definitions, primals and compounds, and so also which ID pick returns for a given
            // seed.
            for (var holder : source.holders().toList())
            {
                var id = Tt.id(holder);
                var aspect = holder.value();
                var components = new ArrayList<AspectId>(aspect.components().size());
                for (var component : aspect.components()) components.add(Tt.id(component));
                // Only component-less aspects get a channel, matching AspectDefinition's rule that
                // a vis channel must be primal; a primal whose ID matches none of the six channels
                // gets empty.
                var channel = components.isEmpty() ? VisChannel.fromAspectId(id) : Optional.<VisChannel>empty();
                // A blend value of 1 selects additive blending; any other value renders normally.
                var blend = aspect.blend() == 1 ? AspectBlendMode.ADDITIVE : AspectBlendMode.NORMAL;
                // Colour is masked to the low 24 bits so it passes AspectDefinition's RGB check. A
                // component list of any size other than 2 is stored as empty, so such an aspect's
                // definition reports primal() true, yet it is still filed under compounds when its
                // list is non-empty. Primals get weight 100, anything else 50.
                definitions.put(id, new AspectDefinition(
                        id,
                        aspect.color() & 0x00FFFFFF,
                        components.size() == 2 ? components : List.of(),
                        aspect.texture(),
                        blend,
                        components.isEmpty() ? 100 : 50,
                        channel));
                (components.isEmpty() ? primals : compounds).add(id);
            }
            this.definitions = Collections.unmodifiableMap(definitions);
            this.primals = Collections.unmodifiableSet(primals);
            this.compounds = Collections.unmodifiableSet(compounds);
        }

        /**
         * Keeps the cached snapshot while Tt reports the same registry object (reference
         * comparison) and rebuilds with generation + 1 when the object differs. When no registry
         * is available it falls back to the last snapshot, or to the empty view if none was built;
         * the first build gets generation 1.
         */
        static View current()
        {
            var current = Tt.aspects(null).orElse(null);
            var previous = cached;
            if (current == null)
                return previous == null ? EMPTY : previous;
            if (previous == null || previous.source != current)
                previous = cached = new View(current, previous == null ? 1L : previous.generation + 1L);
            return previous;
        }

        /**
         * Placeholder with generation 0, a null source and no aspects, so both selection methods
         * on it throw.
         */
        private static final View EMPTY = new View();

        private View()
        {
            this.source = null;
            this.generation = 0L;
            this.definitions = Map.of();
            this.primals = Set.of();
            this.compounds = Set.of();
        }

        @Override public long generation() { return generation; }
        @Override public Map<AspectId, AspectDefinition> definitions() { return definitions; }
        @Override public Optional<AspectDefinition> get(AspectId id) { return Optional.ofNullable(definitions.get(id)); }
        @Override public Set<AspectId> primals() { return primals; }
        @Override public Set<AspectId> compounds() { return compounds; }
        @Override public List<VisChannel> visChannels() { return List.of(VisChannel.values()); }

        @Override
        public Map<AspectId, Integer> naturalPrimalWeights()
        {
            return weights(primals);
        }

        @Override
        public Map<AspectId, Integer> naturalCompoundWeights()
        {
            return weights(compounds);
        }

        /**
         * Each weight is read from the stored definition, so with the values set in the
         * constructor every primal maps to 100 and every compound to 50.
         */
        private Map<AspectId, Integer> weights(Set<AspectId> ids)
        {
            var weights = new LinkedHashMap<AspectId, Integer>();
            ids.forEach(id -> weights.put(id, definitions.get(id).naturalGenerationWeight()));
            return weights;
        }

        @Override public AspectId selectNaturalPrimal(long seed) { return pick(new ArrayList<>(primals), seed); }
        @Override public AspectId selectNaturalCompound(long seed) { return pick(new ArrayList<>(compounds), seed); }

        /**
         * The seed maps onto an index with floorMod, so negative seeds work: with three primals,
         * seed -1 picks index 2 and seed 7 picks index 1.
         */
        private static AspectId pick(List<AspectId> ids, long seed)
        {
            if (ids.isEmpty())
                throw new IllegalStateException("No aspects registered yet");
            return ids.get(Math.floorMod(seed, ids.size()));
        }

        @Override
        public Optional<AspectId> combination(AspectId first, AspectId second)
        {
            // Linear scan matching the pair in either order; returns the first match in registry
            // order, or empty when the two IDs are not a stored pair.
            for (var definition : definitions.values())
            {
                var components = definition.components();
                if (components.size() == 2 &&
                        (components.get(0).equals(first) && components.get(1).equals(second) ||
                                components.get(0).equals(second) && components.get(1).equals(first)))
                {
                    return Optional.of(definition.id());
                }
            }
            return Optional.empty();
        }
    }
}
