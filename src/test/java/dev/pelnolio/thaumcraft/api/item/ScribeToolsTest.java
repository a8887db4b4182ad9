/*
 * Tests the static ScribeTools helpers. An item implementing ScribeTools with durability 2 can be
 * used twice, and then consume throws without adding damage. A durable item that does not
 * implement the interface is never usable.
 */
package dev.pelnolio.thaumcraft.api.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ScribeToolsTest {
    /**
     * Adds nothing to the interface, so only its defaults run. Durability 2 gives exactly two
     * uses.
     */
    static final class Quill extends Item implements ScribeTools {
        Quill() {
            super(new Item.Properties().durability(2));
        }
    }

    @Test
    void consumeSpendsInkUntilTheToolIsExhausted() {
        var stack = new ItemStack(new Quill());
        assertTrue(ScribeTools.isUsable(stack));
        ScribeTools.consume(stack);
        ScribeTools.consume(stack);
        assertEquals(2, stack.getDamageValue());
        assertFalse(ScribeTools.isUsable(stack));
        assertThrows(IllegalStateException.class, () -> ScribeTools.consume(stack));
        // The failed consume left the damage at 2, so the check comes before any ink is spent.
        assertEquals(2, stack.getDamageValue());

        var plain = new ItemStack(new Item(new Item.Properties().durability(5)));
        // Durability alone is not enough: a plain item is refused.
        assertFalse(ScribeTools.isUsable(plain));
        assertThrows(IllegalStateException.class, () -> ScribeTools.consume(plain));
    }
}
