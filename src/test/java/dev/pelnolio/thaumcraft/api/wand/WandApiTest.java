/*
 * Exercises wand parts and vis transfers. The first test registers a rod and a cap before any
 * RegisterEvent, posts that event on a new bus so WandPartApi.onRegister publishes them, and
 * checks a fully charged wand built from them; unknown materials fall back to wood and iron. The
 * second moves vis out of and into a wood and iron wand, checking that simulation leaves the stack
 * unchanged and that transfers stop at the stored amount and at capacity.
 */
package dev.pelnolio.thaumcraft.api.wand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.leclowndu93150.thaumaturge.api.wands.WandCap;
import com.leclowndu93150.thaumaturge.registry.TTItems;

import dev.pelnolio.thaumcraft.api.Registration;
import dev.pelnolio.thaumcraft.api.aspect.VisAction;
import dev.pelnolio.thaumcraft.api.aspect.VisChannel;
import dev.pelnolio.thaumcraft.api.aspect.VisCost;
import dev.pelnolio.thaumcraft.api.research.ResearchRequirement;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;
import ru.telmenia.tccompat.Wands;

class WandApiTest {
    /**
     * Puts the test's materials and parts in their own wandstest namespace.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("wandstest", path);
    }

    @Test
    void partsRegisteredBeforeRegisterEventBuildAChargedWand() {
        TestHost.start();
        WandMaterialId bone = WandMaterialId.of(id("bone")), brass = WandMaterialId.of(id("brass"));
        // The supplier is taken before the cap exists and yields null until the register event has
        // run.
        Supplier<WandCap> cap = WandPartApi.cap(brass);
        // Capacity 40 shows up as 4000 centivis per channel in the view below, 100 centivis per
        // unit.
        Registration rod = WandPartApi.registerRod(new WandRodSpec(id("bone_rod"), bone, 40, 2,
                WandRechargeSpec.none(), ResearchRequirement.none(), id("item/bone"), false, false, false, 0));
        // The IGNIS channel in the set gets the 2F cost modifier; every other channel, such as
        // AER, gets 0.5F.
        Registration capRegistration = WandPartApi.registerCap(new WandCapSpec(id("brass_cap"), brass, 0.5F,
                Set.of(VisChannel.IGNIS), 2F, id("item/brass"), 2, ResearchRequirement.none(), 0));
        try {
            assertNull(cap.get());
            IEventBus modBus = BusBuilder.builder().build();
            modBus.addListener(WandPartApi::onRegister); // as FmTcCompat does on the mod bus
            modBus.post(new RegisterEvent());
        } finally {
            // Closing after the event has run does not undo it: rod and cap still resolve below.
            rod.close();
            capRegistration.close();
        }
        assertEquals(40, WandPartApi.rod(bone).get().capacity());
        assertEquals(2F, cap.get().costModifier(Wands.key(VisChannel.IGNIS)));
        assertEquals(0.5F, cap.get().costModifier(Wands.key(VisChannel.AER)));

        WandView view = WandApi.view(WandApi.createFullyCharged(bone, brass)).orElseThrow();
        assertEquals(bone, view.rod());
        assertEquals(brass, view.cap());
        // Fully charged means each channel's vis equals its capacity, 4000 here.
        assertEquals(4000, view.visCentivis().get(VisChannel.ORDO));
        assertEquals(4000, view.capacityCentivis().get(VisChannel.AER));

        // An unknown rod and cap fall back to thaumaturge:wood and thaumaturge:iron, which hold
        // 2500 centivis per channel.
        WandView fallback = WandApi.view(WandApi.createFullyCharged(WandMaterialId.of(id("nope")),
                WandMaterialId.parse("nope"))).orElseThrow();
        assertEquals("thaumaturge:wood", fallback.rod().toString());
        assertEquals("thaumaturge:iron", fallback.cap().toString());
        assertEquals(2500, fallback.visCentivis().get(VisChannel.AER));
    }

    @Test
    void extractAndInsertAreBoundByStoredVisAndCapacity() {
        ServerPlayer player = TestHost.player();
        ItemStack wand = WandApi.createFullyCharged(WandMaterialId.WOOD, WandMaterialId.IRON);
        VisCost aer = VisCost.ofCentivis(VisChannel.AER, 3000);

        // Asking for 3000 when 2500 is stored transfers 2500; SIMULATE reports mutated false and
        // leaves the stored amount as it was.
        VisTransferResult simulated = WandApi.extract(player, wand, aer, VisAction.SIMULATE);
        assertEquals(2500, simulated.transferred(VisChannel.AER));
        assertFalse(simulated.mutated());
        assertEquals(2500, WandApi.view(wand).orElseThrow().visCentivis().get(VisChannel.AER));
        assertTrue(WandApi.extract(player, wand, aer, VisAction.EXECUTE).mutated());
        assertEquals(0, WandApi.view(wand).orElseThrow().visCentivis().get(VisChannel.AER));
        // Extracting AER leaves the other channels untouched.
        assertEquals(2500, WandApi.view(wand).orElseThrow().visCentivis().get(VisChannel.IGNIS));

        // A simulated insert of 3000 into the empty channel is capped at the capacity of 2500.
        assertEquals(2500, WandApi.insert(player, wand, aer, VisAction.SIMULATE).transferred(VisChannel.AER));
        assertEquals(0, WandApi.view(wand).orElseThrow().visCentivis().get(VisChannel.AER));
        VisTransferResult inserted = WandApi.insert(player, wand, VisCost.ofCentivis(VisChannel.AER, 1000), VisAction.EXECUTE);
        assertTrue(inserted.complete() && inserted.mutated());
        // After 1000 went in whole, only 2500 - 1000 = 1500 fits; once full, a further insert
        // transfers 0.
        assertEquals(1500, WandApi.insert(player, wand, aer, VisAction.EXECUTE).transferred(VisChannel.AER));
        assertEquals(0, WandApi.insert(player, wand, aer, VisAction.EXECUTE).transferred(VisChannel.AER));
        assertEquals(2500, WandApi.view(wand).orElseThrow().visCentivis().get(VisChannel.AER));

        // A non-wand item gives an empty view, and extracting from it changes nothing.
        ItemStack phial = new ItemStack(TTItems.PHIAL.get());
        assertTrue(WandApi.view(phial).isEmpty());
        assertFalse(WandApi.extract(player, phial, aer, VisAction.EXECUTE).mutated());
    }
}
