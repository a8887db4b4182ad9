/*
 * Tests FocusApi against Carrier, an addon focus item that keeps its FocusStateView in the
 * test-only component STATE. The tests cover tooltip lines built from a focus catalog loaded
 * through TestHost.loadData, and property updates on a held focus under simulate and execute. They
 * also cover validation in FocusId, FocusStateView, FocusCastMode and FocusActionSpec. The tooltip
 * test reloads the data in a finally block, so its fmtest catalog stays out of other tests.
 */
package dev.pelnolio.thaumcraft.api.focus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.pelnolio.thaumcraft.api.aspect.VisAction;
import dev.pelnolio.thaumcraft.api.focus.action.FocusActionSpec;
import dev.pelnolio.thaumcraft.api.focus.action.FocusCastMode;
import dev.pelnolio.thaumcraft.api.focus.action.FocusInput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;

class FocusApiTest {
    /**
     * Built with no persistent codec, so the state lives only on in-memory stacks during these
     * tests.
     */
    private static final DataComponentType<FocusStateView> STATE = DataComponentType.<FocusStateView>builder().build();

    /** An addon focus item that carries its state (with properties) on the stack. */
    static final class Carrier extends Item implements FocusIdentityItem {
        Carrier() { super(new Properties().stacksTo(1)); }
        /**
         * The id is read from the stored state, so this needs a stack that carries STATE.
         */
        @Override public FocusId focusId(ItemStack stack) { return focusState(stack).focusId(); }
        @Override public FocusStateView focusState(ItemStack stack) { return stack.get(STATE); }
        /**
         * Returns a one-item copy and leaves the input stack as it was. A property update only
         * shows on the player once FocusApi puts the returned stack back into the hand.
         */
        @Override public ItemStack withFocusState(ItemStack stack, FocusStateView state) {
            var copy = stack.copyWithCount(1);
            copy.set(STATE, state);
            return copy;
        }
    }

    /**
     * Each call makes a new Carrier instance. The stack holds the parsed id, no upgrades and the
     * given properties.
     */
    private static ItemStack focus(String id, Map<ResourceLocation, String> properties) {
        var stack = new ItemStack(new Carrier());
        stack.set(STATE, new FocusStateView(FocusId.parse(id), List.of(), properties));
        return stack;
    }

    private static ResourceLocation rl(String id) {
        return ResourceLocation.parse(id);
    }

    @Test
    void tooltipWritesTheCostLineAndUsageHintFromTheProfile() {
        // The costly profile has a base cost, but the free profile has none.
        TestHost.loadData("data/fmtest/thaumcraft/focus_catalog/tips.json", """
            {"focus_profiles": [{"focus": "fmtest:costly", "base_cost": {"ignis": 250, "aer": 100}}, {"focus": "fmtest:free"}]}""");
        try {
            var lines = new ArrayList<Component>();
            FocusApi.appendFocusTooltip(focus("fmtest:costly", Map.of()), lines);
            var usage = Component.translatable("fm_tccompat.focus.usage").withStyle(ChatFormatting.GRAY);
            // Amounts are shown divided by 100 to two decimals: ignis 250 becomes "Ignis 2.50" and
            // aer 100 becomes "Aer 1.00". Aer comes first although the JSON lists ignis first. The
            // usage hint follows the cost line.
            assertEquals(List.of(Component.translatable("fm_tccompat.focus.cost", "Aer 1.00, Ignis 2.50")
                .withStyle(ChatFormatting.DARK_PURPLE), usage), lines);

            lines.clear();
            // These three calls together add just one usage line. So a profile without a base cost
            // writes no cost line, and two of the calls add nothing.
            FocusApi.appendFocusTooltip(focus("fmtest:free", Map.of()), lines);
            FocusApi.appendFocusTooltip(focus("fmtest:unknown", Map.of()), lines);
            FocusApi.appendFocusTooltip(new ItemStack(new Item(new Item.Properties())), lines);
            assertEquals(List.of(usage), lines);
        } finally {
            // Reloading with no files replaces the fmtest catalog before the next test.
            TestHost.loadData();
        }
    }

    @Test
    void updateInstalledPropertiesReplacesAndRemovesOnExecuteOnly() {
        var player = TestHost.player();
        var hand = InteractionHand.OFF_HAND;
        // The off hand starts with properties a=1 and b=x.
        player.setItemInHand(hand, focus("fmtest:lens", Map.of(rl("fmtest:a"), "1", rl("fmtest:b"), "x")));
        Map<ResourceLocation, String> replace = Map.of(rl("fmtest:a"), "2", rl("fmtest:c"), "y");
        Set<ResourceLocation> remove = Set.of(rl("fmtest:b"));

        // SIMULATE reports WOULD_UPDATE but leaves the stored properties unchanged.
        assertEquals(FocusPropertyUpdateResult.WOULD_UPDATE, FocusApi.updateInstalledProperties(player, hand, replace, remove, VisAction.SIMULATE));
        assertEquals(Map.of(rl("fmtest:a"), "1", rl("fmtest:b"), "x"), player.getItemInHand(hand).get(STATE).properties());
        // On EXECUTE, a is replaced by 2, c is added and b is removed, giving {a=2, c=y}.
        assertEquals(FocusPropertyUpdateResult.UPDATED, FocusApi.updateInstalledProperties(player, hand, replace, remove, VisAction.EXECUTE));
        assertEquals(Map.of(rl("fmtest:a"), "2", rl("fmtest:c"), "y"), player.getItemInHand(hand).get(STATE).properties());
        // Sending the same request again finds nothing to change, so the result is UNCHANGED.
        assertEquals(FocusPropertyUpdateResult.UNCHANGED, FocusApi.updateInstalledProperties(player, hand, replace, remove, VisAction.EXECUTE));
    }

    @Test
    void idStateModeAndSpecRules() {
        var shock = FocusId.parse("shock");
        // A bare path takes the thaumcraft namespace.
        assertEquals(rl("thaumcraft:shock"), shock.value());
        // A 300-character id gives an empty Optional instead of throwing.
        assertTrue(FocusId.tryParse("x".repeat(300)).isEmpty());

        var a = FocusUpgradeId.parse("a");
        var b = FocusUpgradeId.parse("fmtest:b");
        // Repeats in the upgrade list count as levels: a appears twice, so its level is 2 and b's
        // is 1.
        var state = new FocusStateView(shock, List.of(a, b, a));
        assertEquals(2, state.level(a));
        assertEquals(Map.of(a, 2, b, 1), state.upgradeLevels());
        // Six copies of one upgrade are refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new FocusStateView(shock, Collections.nCopies(6, a)));

        // Charge with arguments 30 then 20 is refused, and so is a channel of length 0.
        assertThrows(IllegalArgumentException.class, () -> FocusCastMode.charge(30, 20));
        assertThrows(IllegalArgumentException.class, () -> FocusCastMode.channel(0));

        var id = rl("fmtest:spec");
        // Input and cast mode must fit together: PRIMARY with a channel is refused, and so is HELD
        // with INSTANT.
        assertThrows(IllegalArgumentException.class, () -> FocusActionSpec.of(id, shock, FocusInput.PRIMARY, FocusCastMode.channel(1)));
        assertThrows(IllegalArgumentException.class, () -> FocusActionSpec.of(id, shock, FocusInput.HELD, FocusCastMode.INSTANT));
    }
}
