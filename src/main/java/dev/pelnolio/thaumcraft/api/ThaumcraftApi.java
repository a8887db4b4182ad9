package dev.pelnolio.thaumcraft.api;

import com.leclowndu93150.thaumaturge.api.infusion.InfusionCraftedEvent;

import dev.pelnolio.thaumcraft.api.recipe.InfusionCentralTransformation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import ru.telmenia.tccompat.FmTcCompat;

/**
 * Thaumcraft API entry points that need TT-specific runtime state.
 */
public final class ThaumcraftApi {
    /**
     * Key in the result stack's custom data whose string value is the id of the transformation to
     * apply.
     */
    public static final String MARKER = "fm_tccompat_transformation";

    /**
     * A concurrent map lets registration, removal and crafting lookups run without external
     * locking.
     */
    private static final Map<ResourceLocation, InfusionCentralTransformation> TRANSFORMATIONS =
            new ConcurrentHashMap<>();

    private ThaumcraftApi() {
    }

    /**
     * Registers a runtime infusion central transformation implementation.
     *
     * @param id ID stored in result stacks under {@link #MARKER}
     * @param transformation runtime transformation implementation
     * @return handle that removes this transformation when closed
     */
    public static Registration registerInfusionCentralTransformation(
            ResourceLocation id,
            InfusionCentralTransformation transformation
    ) {
        // A later registration under the same id replaces the earlier one, and closing a handle
        // removes its own transformation only.
        TRANSFORMATIONS.put(id, transformation);
        return Registration.of(() -> TRANSFORMATIONS.remove(id, transformation));
    }

    public static void onInfusionCrafted(InfusionCraftedEvent event) {
        CustomData custom = event.getResult().get(DataComponents.CUSTOM_DATA);
        // Results without the marker are ordinary infusion outputs and are left exactly as
        // crafted.
        if (custom == null || !custom.contains(MARKER)) return;
        // An id that cannot be parsed becomes null and falls through to the warning below.
        var id = ResourceLocation.tryParse(custom.copyTag().getString(MARKER));
        var transformation = id == null ? null : TRANSFORMATIONS.get(id);
        if (transformation == null || !transformation.matches(event.getCatalyst())) {
            FmTcCompat.LOG.warn("infusion transformation {} not available, result left as crafted", id);
            return;
        }
        // The catalyst is copied so the transformation cannot change the event's own stack; a null
        // or empty return keeps the crafted result.
        ItemStack transformed = transformation.transformOnCompletion(event.getCatalyst().copy(), event.getLevel());
        if (transformed != null && !transformed.isEmpty()) event.setResult(transformed);
    }
}
