/*
 * Tests that a registered InfusionCentralTransformation replaces an infusion result only when the
 * result's marker names it and its matches accepts the catalyst. craft builds a void ingot result,
 * optionally tags it with a marker, and posts InfusionCraftedEvent on the NeoForge bus. It then
 * returns whatever result the listeners leave.
 */
package dev.pelnolio.thaumcraft.api;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.leclowndu93150.thaumaturge.api.infusion.InfusionCraftedEvent;
import com.leclowndu93150.thaumaturge.registry.TTItems;

import dev.pelnolio.thaumcraft.api.recipe.InfusionCentralTransformation;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;

class InfusionTransformationTest {
    /**
     * A single shared stack, so assertSame proves the transformation's own stack becomes the
     * result with no copy.
     */
    private static final ItemStack GILDED = new ItemStack(TTItems.PRIMORDIAL_PEARL.get());

    /**
     * With a null marker the result gets no custom data at all.
     */
    private static ItemStack craft(Level level, ItemStack catalyst, String marker) {
        ItemStack result = new ItemStack(TTItems.INGOT_VOID.get());
        if (marker != null) {
            CompoundTag tag = new CompoundTag();
            tag.putString(ThaumcraftApi.MARKER, marker);
            result.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
        // The event carries the catalyst and result; getResult reads the result after all
        // listeners have run.
        return NeoForge.EVENT_BUS.post(new InfusionCraftedEvent(level, BlockPos.ZERO, catalyst, result)).getResult();
    }

    @Test
    void markedInfusionResultIsReplacedOnlyWhileRegisteredAndMatching() {
        // TestHost supplies a player whose level the event carries.
        Level level = TestHost.player().level();
        ItemStack phial = new ItemStack(TTItems.PHIAL.get());
        InfusionCentralTransformation gild = new InfusionCentralTransformation() {
            @Override public boolean matches(ItemStack catalyst) { return catalyst.is(TTItems.PHIAL.get()); }
            @Override public ItemStack transformOnCompletion(ItemStack catalyst, Level l) { return GILDED; }
        };
        // Registered as wandstest:gild, the id the matching marker below uses.
        Registration registration = ThaumcraftApi.registerInfusionCentralTransformation(
                ResourceLocation.fromNamespaceAndPath("wandstest", "gild"), gild);
        // Closing in finally keeps the transformation from leaking into other tests if an
        // assertion fails.
        try {
            // The phial catalyst and the matching marker are the only case that swaps the result.
            assertSame(GILDED, craft(level, phial, "wandstest:gild"));
            // A label catalyst fails matches, so the marked ingot stays.
            assertSame(TTItems.INGOT_VOID.get(), craft(level, new ItemStack(TTItems.LABEL.get()), "wandstest:gild").getItem());
            // An unparseable marker leaves the result unchanged and throws nothing.
            assertSame(TTItems.INGOT_VOID.get(), craft(level, phial, "Not An Id").getItem());
            // A valid id that names no registration changes nothing.
            assertSame(TTItems.INGOT_VOID.get(), craft(level, phial, "wandstest:other").getItem());
            // No marker means no lookup at all.
            assertSame(TTItems.INGOT_VOID.get(), craft(level, phial, null).getItem());
        } finally {
            registration.close();
        }
        // After close, the same marked craft that swapped before keeps the ingot.
        assertSame(TTItems.INGOT_VOID.get(), craft(level, phial, "wandstest:gild").getItem());
    }
}
