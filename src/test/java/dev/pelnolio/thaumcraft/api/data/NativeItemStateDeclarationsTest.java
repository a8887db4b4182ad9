/*
 * Checks that NativeItemStateDeclarations.declare creates a DataComponentType under an id and
 * remembers that id, that id() maps types back to their ids, and that register adds the declared
 * types to the data component registry once a RegisterEvent is posted on the given bus.
 */
package dev.pelnolio.thaumcraft.api.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.leclowndu93150.thaumaturge.registry.TTDataComponents;
import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;

class NativeItemStateDeclarationsTest {
    @Test
    void declaredFieldsAreNamedAndRegisteredPerNamespace() {
        TestHost.start();
        var charge = ResourceLocation.parse("statetest_a:charge");
        var chargeType = NativeItemStateDeclarations.declare(charge, Codec.INT);
        var mode = NativeItemStateDeclarations.declare(ResourceLocation.parse("statetest_a:mode"), Codec.STRING);
        var seal = NativeItemStateDeclarations.declare(ResourceLocation.parse("statetest_b:seal"), Codec.BOOL);
        // Declaring an id a second time throws, even with the same codec.
        assertThrows(IllegalArgumentException.class, () -> NativeItemStateDeclarations.declare(charge, Codec.INT));
        assertEquals(charge, NativeItemStateDeclarations.id(chargeType));
        // id() also knows types from TTDataComponents, but a type built and never declared throws.
        assertEquals(ResourceLocation.parse("thaumaturge:crystal_aspect"),
                NativeItemStateDeclarations.id(TTDataComponents.CRYSTAL_ASPECT.get()));
        assertThrows(IllegalArgumentException.class,
                () -> NativeItemStateDeclarations.id(DataComponentType.builder().build()));

        var modBus = BusBuilder.builder().build();
        // Types from two namespaces go through one call; they show up in the registry only once
        // the event is posted, as the same instances.
        NativeItemStateDeclarations.register(modBus, List.of(chargeType, mode, seal));
        modBus.post(new RegisterEvent());
        assertSame(chargeType, BuiltInRegistries.DATA_COMPONENT_TYPE.get(charge));
        assertSame(mode, BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse("statetest_a:mode")));
        assertSame(seal, BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse("statetest_b:seal")));
    }
}
