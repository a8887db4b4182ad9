/*
 * Exercises the public aspect API: definitions and combinations looked up by AspectId, tooltip
 * text built from translation keys, item aspects read through AspectItemView, and the normalising
 * rules of AspectId, VisChannel and AspectAmounts. Every id goes through AspectId.parse, so the
 * asserts also show that the default namespace and the rename of tempus to vacuos are applied
 * before any lookup.
 */
package dev.pelnolio.thaumcraft.api.aspect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.JsonOps;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;

class AspectApiTest {
    private static AspectId id(String text) {
        return AspectId.parse(text);
    }

    /**
     * Reports its aspects directly through AspectItemView, including an unknown namespaced id and
     * the old name tempus, so getItemAspects can be seen filtering and renaming.
     */
    private static final class Tablet extends Item implements AspectItemView {
        Tablet() {
            super(new Item.Properties());
        }

        @Override
        public AspectAmounts storedAspectData(ItemStack stack) {
            return new AspectAmounts(Map.of(id("ignis"), 4, id("modded:unknown"), 2, id("tempus"), 3));
        }
    }

    @Test
    void definitionsComeFromTheAspectRegistry() {
        // Called only for its side effect; the returned player is not used.
        TestHost.player();
        AspectDefinition ignis = AspectApi.get(id("ignis"));
        assertEquals(0xFF5A01, ignis.color());
        assertTrue(ignis.primal());
        assertEquals(Optional.of(VisChannel.IGNIS), ignis.visChannel());
        AspectDefinition lux = AspectApi.get(id("thaumaturge:lux"));
        assertEquals(List.of(id("aer"), id("ignis")), lux.components());
        assertFalse(lux.primal() || lux.isVisChannel());
        assertEquals(6, AspectApi.primals().size());
        assertTrue(AspectApi.definitions().containsKey(id("vacuos")));

        // Combination ignores argument order, since ignis with aer and aer with ignis both give
        // lux, and a pair of the same aspect has no result.
        assertEquals(Optional.of(id("lux")), AspectApi.combination(id("ignis"), id("aer")));
        assertEquals(Optional.of(id("lux")), AspectApi.combination(id("aer"), id("ignis")));
        assertEquals(Optional.empty(), AspectApi.combination(id("aer"), id("aer")));
        // The components render as their raw keys here, so the key pattern
        // aspect.<namespace>.<path>, the .desc suffix and the suffix appended by tooltipEntry can
        // be compared as plain strings.
        assertEquals("aspect.thaumaturge.ignis", AspectApi.tooltipName(id("ignis")).getString());
        assertEquals("aspect.thaumaturge.ignis.desc", AspectApi.tooltipDescription(id("ignis")).getString());
        assertEquals("aspect.thaumaturge.aer x3", AspectApi.tooltipEntry(id("aer"), " x3").getString());

        // Tablet reports ignis 4, modded:unknown 2 and tempus 3; the unknown aspect is dropped and
        // tempus returns as vacuos, leaving ignis 4 and vacuos 3.
        var aspects = AspectApi.getItemAspects(new ItemStack(new Tablet()));
        // Map equality ignores order, so only the contents are compared.
        var expected = new LinkedHashMap<AspectId, Integer>(Map.of(id("ignis"), 4, id("vacuos"), 3));
        assertEquals(expected, aspects.amounts());
        assertEquals(AspectAmounts.EMPTY, AspectApi.getItemAspects(new ItemStack(new Item(new Item.Properties()))));
    }

    @Test
    void idsNormaliseRenamedAndForeignNames() {
        // Bare names take the thaumaturge namespace, and tempus becomes vacuos whether bare or
        // under thaumcraft; forbidden_magic maps to forbidden, while an unknown namespace keeps
        // even tempus unchanged.
        assertEquals("thaumaturge:vacuos", id("tempus").toString());
        assertEquals("thaumaturge:vacuos", id("thaumcraft:tempus").toString());
        assertEquals("thaumaturge:ignis", id("ignis").toString());
        assertEquals("forbidden:infernus", id("forbidden_magic:infernus").toString());
        assertEquals("modded:tempus", id("modded:tempus").toString());
        assertEquals("vacuos", id("tempus").serialized());
        // Invalid text throws from parse, but through CODEC it yields an error result instead of
        // throwing.
        assertThrows(IllegalArgumentException.class, () -> id("Not Valid"));
        assertTrue(AspectId.CODEC.parse(JsonOps.INSTANCE, new JsonPrimitive("Bad!")).error().isPresent());

        // Indices run from 0 with ORDO at 4, so 6 is empty; the codec accepts perfodio for TERRA
        // but rejects vacuos, which is no channel.
        assertEquals(Optional.of(VisChannel.AER), VisChannel.fromAspectId(id("tempestas")));
        assertEquals(Optional.of(VisChannel.ORDO), VisChannel.fromIndex(4));
        assertEquals(Optional.empty(), VisChannel.fromIndex(6));
        assertEquals(VisChannel.TERRA, VisChannel.CODEC.parse(JsonOps.INSTANCE, new JsonPrimitive("perfodio")).result().orElseThrow());
        assertTrue(VisChannel.CODEC.parse(JsonOps.INSTANCE, new JsonPrimitive("vacuos")).error().isPresent());

        // Zero entries are dropped and tempus is renamed, so only vacuos 2 remains; amount gives 0
        // for an absent aspect, and a negative amount throws.
        var amounts = new AspectAmounts(Map.of(id("tempus"), 2, id("aer"), 0));
        assertEquals(Map.of(id("thaumaturge:vacuos"), 2), amounts.amounts());
        assertEquals(0, amounts.amount(id("aer")));
        assertThrows(IllegalArgumentException.class, () -> AspectAmounts.of(id("aer"), -1));
    }
}
