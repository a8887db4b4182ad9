// Stand-in for Minecraft's Items: only AIR, the item of empty stacks and of blocks without an item.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties());

    private Items() {
    }
}
