/*
 * Tests that an action calling context.present during EXECUTE reaches the client presentation
 * handler registered under that action's id. The check covers the client level, the hand, the cast
 * origin, the target, the detail and the value passed in. A second use after the presentation
 * registration is closed must deliver nothing, so exactly one context is expected. The client
 * level set here is cleared after the test.
 */
package ru.telmenia.tccompat;

import static org.junit.jupiter.api.Assertions.*;

import dev.pelnolio.thaumcraft.api.aspect.VisAction;
import dev.pelnolio.thaumcraft.api.client.ActionPresentationContext;
import dev.pelnolio.thaumcraft.api.client.ThaumcraftClientPresentationApi;
import dev.pelnolio.thaumcraft.api.focus.FocusId;
import dev.pelnolio.thaumcraft.api.focus.action.FocusActionApi;
import dev.pelnolio.thaumcraft.api.focus.action.FocusActionResult;
import dev.pelnolio.thaumcraft.api.focus.action.FocusActionSpec;
import dev.pelnolio.thaumcraft.api.focus.action.FocusCastMode;
import dev.pelnolio.thaumcraft.api.focus.action.FocusInput;
import dev.pelnolio.thaumcraft.api.presentation.ActionPresentationAudience;

import java.util.ArrayList;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FocusPresentationTest {
    private static final FocusId FOCUS = new FocusId(ResourceLocation.parse("fm_test:presenting"));
    private static final ResourceLocation ACTION = ResourceLocation.parse("fm_test:presented_bolt");

    @AfterEach
    void reset() {
        // Clears the client level this test sets, because ClientAccessTest expects none when it
        // starts.
        Minecraft.getInstance().level = null;
    }

    @Test
    void presentingActionRunsTheClientHandlerRegisteredForItsId() {
        var player = TestHost.player();
        // The presentation context must report exactly this level, as assertSame checks below.
        var client = Minecraft.getInstance().level = new ClientLevel();
        var item = new FocusItem(new Item.Properties()) {
            @Override public FocusId focusId(ItemStack stack) { return FOCUS; }
        };
        // The focus goes in the off hand so the test can see the hand carried into the
        // presentation.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(item));
        var seen = new ArrayList<ActionPresentationContext>();
        try (var action = FocusActionApi.register(FocusActionSpec.of(ACTION, FOCUS, FocusInput.PRIMARY, FocusCastMode.INSTANT),
                (context, mode) -> {
                    // Presents only on EXECUTE, so the SIMULATE pass adds no second entry. The
                    // detail is 1.5 and the value is the colour 0x33CC99.
                    if (mode == VisAction.EXECUTE) context.present(context.castOrigin(), new Vec3(1, 2, 30), null, 1.5,
                            0x33CC99, ActionPresentationAudience.PREDICTED);
                    return FocusActionResult.SUCCESS;
                })) {
            var presentation = ThaumcraftClientPresentationApi.register(ACTION, seen::add);
            // This use delivers one presentation to seen.
            item.use(player.level(), player, InteractionHand.OFF_HAND);
            presentation.close();
            // After closing the presentation registration the same use delivers nothing, which is
            // why seen holds exactly one entry.
            item.use(player.level(), player, InteractionHand.OFF_HAND);
        }
        assertEquals(1, seen.size());
        var shown = seen.get(0);
        assertEquals(ACTION, shown.presentationId());
        assertSame(client, shown.level());
        assertEquals(InteractionHand.OFF_HAND, shown.hand());
        // The cast origin is the eye position moved half a block along the look direction.
        assertEquals(player.getEyePosition().add(player.getLookAngle().scale(0.5)), shown.origin());
        assertEquals(new Vec3(1, 2, 30), shown.target());
        assertEquals(1.5, shown.detail());
        assertEquals(0x33CC99, shown.value());
        assertEquals(Optional.of(FOCUS), shown.focus());
    }
}
