/*
 * Checks loading of focus profiles from focus_catalog JSON. Bare aspect names resolve in the
 * thaumcraft namespace and costs for the same aspect add up, and unqualified focus ids also go to
 * thaumcraft. A scaled parameter is base plus the per-level rate times the upgrade level, clamped
 * to min and max. A malformed entry drops itself and the rest of its file, but earlier entries and
 * other files stay loaded.
 */
package ru.telmenia.tccompat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.pelnolio.thaumcraft.api.aspect.VisChannel;
import dev.pelnolio.thaumcraft.api.focus.FocusId;
import dev.pelnolio.thaumcraft.api.focus.FocusUpgradeId;

import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FocusCatalogTest {
    /**
     * Clears loaded data after each test so profiles do not carry over to the next.
     */
    @AfterEach
    void unload() {
        TestHost.loadData();
    }

    @Test
    void reloadLoadsProfilesAndSkipsOnlyTheRestOfAMalformedFile() {
        TestHost.loadData(
            "data/fmtest/thaumcraft/focus_catalog/full.json", """
                {"focus_profiles": [{"focus": "fmtest:fire", "color": 255, "base_cost": {"ignis": 250, "aer": 100},
                  "action_costs": {"bolt": {"perditio": 50, "thaumcraft:perditio": 25}},
                  "parameters": {"range": {"base": 2, "per_level": {"fmtest:reach": 0.5}, "min": 1, "max": 3}}},
                 {"focus": "plain"}]}""",
            "data/fmtest/thaumcraft/focus_catalog/broken.json", """
                {"focus_profiles": [{"focus": "fmtest:kept"}, {"focus": "fmtest:zero", "base_cost": {"ignis": 0}}, {"focus": "fmtest:lost"}]}""");

        var fire = FocusCatalog.profile(FocusId.parse("fmtest:fire"));
        assertEquals(255, fire.color());
        assertEquals(Map.of(VisChannel.AER, 100, VisChannel.IGNIS, 250), fire.baseCost().amounts());
        // "perditio" and "thaumcraft:perditio" are the same aspect, so 50 + 25 = 75.
        assertEquals(Map.of(VisChannel.PERDITIO, 75), fire.actionCosts().get("bolt").amounts());
        var range = fire.parameters().get("range");
        var reach = FocusUpgradeId.parse("fmtest:reach");
        // 2 + 0.5 × 1 = 2.5; 2 + 0.5 × 4 = 4 is clamped to 3; 2 - 0.5 × 4 = 0 is clamped to 1.
        assertEquals(2.5, range.value(Map.of(reach, 1)));
        assertEquals(3, range.value(Map.of(reach, 4)));
        assertEquals(1, range.value(Map.of(reach, -4)));

        // The unqualified "plain" loads as thaumcraft:plain.
        var plain = FocusCatalog.profile(FocusId.parse("thaumcraft:plain"));
        // A profile without those fields gets color 0xffffff and empty costs and parameters.
        assertEquals(0xffffff, plain.color());
        assertTrue(plain.baseCost().amounts().isEmpty());
        assertTrue(plain.actionCosts().isEmpty() && plain.parameters().isEmpty());

        assertNotNull(FocusCatalog.profile(FocusId.parse("fmtest:kept")));
        // A zero cost makes the entry malformed; it and the entry after it are dropped, while
        // kept, which came before, remains.
        assertNull(FocusCatalog.profile(FocusId.parse("fmtest:zero")));
        assertNull(FocusCatalog.profile(FocusId.parse("fmtest:lost")));
    }
}
