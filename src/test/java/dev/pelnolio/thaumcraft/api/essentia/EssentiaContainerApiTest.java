/*
 * Checks EssentiaContainerApi on item stacks: capacity, simulated against executed extraction on a
 * filled phial, a label filter on a jar stack that limits which aspect it accepts, and label
 * detection.
 */
package dev.pelnolio.thaumcraft.api.essentia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.leclowndu93150.thaumaturge.content.item.PhialItem;
import com.leclowndu93150.thaumaturge.registry.TTItems;

import dev.pelnolio.thaumcraft.api.aspect.AspectId;

import java.util.Map;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;
import ru.telmenia.tccompat.Tt;

class EssentiaContainerApiTest {
    static final AspectId AER = AspectId.parse("aer"), IGNIS = AspectId.parse("ignis");
    static final EssentiaTransferMode SIM = EssentiaTransferMode.SIMULATE, EXE = EssentiaTransferMode.EXECUTE;

    @Test
    void phialAndJarStacksHoldEssentia() {
        ServerLevel level = TestHost.player().serverLevel();
        ItemStack phial = PhialItem.makeFilled(Tt.require(level, AER));
        // A filled phial holds 10 aer; SIMULATE of 4 leaves 10 and EXECUTE leaves 6, while
        // inserting ignis into it adds 0.
        assertEquals(10, EssentiaContainerApi.capacity(phial));
        assertEquals(4, EssentiaContainerApi.extract(level, phial, AER, 4, SIM));
        assertEquals(Map.of(AER, 10), EssentiaContainerApi.contents(phial).amounts());
        assertEquals(4, EssentiaContainerApi.extract(level, phial, AER, 4, EXE));
        assertEquals(Map.of(AER, 6), EssentiaContainerApi.contents(phial).amounts());
        assertEquals(0, EssentiaContainerApi.insert(level, phial, IGNIS, 4, EXE));

        ItemStack jar = new ItemStack(TTItems.JAR.get());
        assertEquals(250, EssentiaContainerApi.capacity(jar));
        // withFilter returns a labelled stack and leaves jar without a label, as labelAspect
        // shows.
        ItemStack labelled = EssentiaContainerApi.withFilter(jar, IGNIS);
        assertEquals(Optional.empty(), EssentiaContainerApi.labelAspect(jar));
        assertEquals(Optional.of(IGNIS), EssentiaContainerApi.labelAspect(labelled));
        // The label refuses aer, and 300 ignis fill only the 250 capacity; extracting 0 gives 0.
        assertEquals(0, EssentiaContainerApi.insert(level, labelled, AER, 5, EXE));
        assertEquals(250, EssentiaContainerApi.insert(level, labelled, IGNIS, 300, EXE));
        assertEquals(Map.of(IGNIS, 250), EssentiaContainerApi.contents(labelled).amounts());
        assertEquals(0, EssentiaContainerApi.extract(level, labelled, IGNIS, 0, EXE));

        // A marked label counts as a label and a phial does not.
        assertTrue(EssentiaContainerApi.isLabel(new ItemStack(TTItems.MARKED_LABEL.get())));
        assertFalse(EssentiaContainerApi.isLabel(phial));
    }
}
