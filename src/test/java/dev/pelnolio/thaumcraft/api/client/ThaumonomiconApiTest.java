/*
 * Checks the two ThaumonomiconApi extension points: text argument sources that resolve research
 * text arguments into values for a translatable component, and widget factories that are built in
 * the order they were registered. Each registration returns a handle that try-with-resources
 * closes, and once it is closed the source or widget is gone from later lookups.
 */
package dev.pelnolio.thaumcraft.api.client;

import static org.junit.jupiter.api.Assertions.*;

import dev.pelnolio.thaumcraft.api.research.ResearchKey;
import dev.pelnolio.thaumcraft.api.research.ResearchTextArgument;

import java.lang.reflect.Proxy;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;

class ThaumonomiconApiTest {
    private static final ResourceLocation SOURCE = ResourceLocation.parse("fm_test:book_values");
    private final ThaumonomiconTextContext context = new ThaumonomiconTextContext(new Player(new ClientLevel(), "Reader"),
            new ResearchKey(ResourceLocation.parse("fm_test:research")), "fm_test.page", "en_us");

    /**
     * Takes the arguments of the translatable component that resolveText returns, one per given
     * argument.
     */
    private Object[] resolve(ResearchTextArgument... arguments) {
        return ((TranslatableContents) ThaumonomiconApi.resolveText(context, List.of(arguments)).getContents()).getArgs();
    }

    private static ResearchTextArgument argument(String value, double scale, double offset) {
        return new ResearchTextArgument(SOURCE, value, scale, offset);
    }

    @Test
    void textArgumentsResolveThroughRegisteredSources() {
        var component = Component.literal("shown");
        // The source returns 0.1 only when given this test's context object, and throws for an
        // unknown value; for example 0.1 times 3 prints as 0.3, and 2.5 times 2 plus 1 prints as 6
        // with no decimal part.
        try (var source = ThaumonomiconApi.registerTextArgumentSource(SOURCE, (ctx, value) -> switch (value) {
            case "tenth" -> ctx == context ? 0.1 : -1;
            case "half" -> 2.5F;
            case "word" -> "word";
            case "component" -> component;
            default -> throw new IllegalStateException(value);
        })) {
            // Scaled numbers, a string, a component; a scaled string, a failing and a missing source give "?".
            assertArrayEquals(new Object[] {"0.3", "6", "word", component, "?", "?", "?"}, resolve(argument("tenth", 3, 0),
                    argument("half", 2, 1), argument("word", 1, 0), argument("component", 1, 0), argument("word", 2, 0),
                    argument("failing", 1, 0), new ResearchTextArgument(ResourceLocation.parse("fm_test:absent"), "tenth", 1, 0)));
            // A second registration under the same id throws while the first is still open.
            assertThrows(IllegalArgumentException.class, () -> ThaumonomiconApi.registerTextArgumentSource(SOURCE, (c, v) -> 1));
        }
        // After the handle is closed the source is unknown, so resolution falls back to "?".
        assertArrayEquals(new Object[] {"?"}, resolve(argument("word", 1, 0)));
    }

    @Test
    void widgetsAreCreatedInRegistrationOrder() {
        // Every method returns null; only the object's identity matters, and widget checks that.
        var access = (ThaumonomiconAccess) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ThaumonomiconAccess.class}, (proxy, method, args) -> null);
        var z = ResourceLocation.parse("fm_test:z_widget");
        // z is registered before a, so widgets come out in registration order rather than id
        // order; a duplicate id throws.
        try (var second = ThaumonomiconApi.registerWidget(z, a -> widget(a, access, "z"));
             var first = ThaumonomiconApi.registerWidget(ResourceLocation.parse("fm_test:a_widget"), a -> widget(a, access, "a"))) {
            assertThrows(IllegalArgumentException.class, () -> ThaumonomiconApi.registerWidget(z, a -> widget(a, access, "again")));
            assertEquals(List.of("z", "a"), messages(ThaumonomiconApi.createWidgets(access)));
            // Closing one handle removes only its widget while the other stays.
            second.close();
            assertEquals(List.of("a"), messages(ThaumonomiconApi.createWidgets(access)));
        }
        // Once both handles are closed, no widgets remain.
        assertEquals(List.of(), ThaumonomiconApi.createWidgets(access));
    }

    /**
     * Asserts that the factory receives the same access object that was passed to createWidgets.
     */
    private static AbstractWidget widget(ThaumonomiconAccess given, ThaumonomiconAccess expected, String name) {
        assertSame(expected, given);
        return new AbstractWidget(0, 0, 10, 10, Component.literal(name)) {
            @Override
            protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
        };
    }

    private static List<String> messages(List<AbstractWidget> widgets) {
        return widgets.stream().map(w -> w.getMessage().getString()).toList();
    }
}
