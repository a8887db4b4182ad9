// Stand-in for Minecraft's Block: a block kind with registry-free identity, one default state and simple properties.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    private final Properties properties;
    private final BlockState defaultState;

    public Block(Properties properties) {
        this.properties = properties;
        this.defaultState = new BlockState(this);
    }

    public final BlockState defaultBlockState() { return defaultState; }

    public Properties properties() { return properties; }

    /** The BlockItem made for this block, or Items.AIR. */
    @Override
    public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }

    /** Called when a player starts hitting the block (BlockState.attack); nothing by default. */
    public void attack(BlockState state, Level level, BlockPos pos, Player player) {
    }

    @Override
    public String toString() {
        ResourceLocation key = BuiltInRegistries.BLOCK.getKey(this);
        return "Block{" + (key == null ? getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this)) : key) + "}";
    }

    public static class Properties {
        private float destroyTime;
        private boolean air;
        private boolean replaceable;
        private boolean liquid;

        public static Properties of() { return new Properties(); }

        /** Destroy time; negative means unbreakable. */
        public Properties strength(float destroyTime) {
            // Only the destroy time is kept here; Minecraft's strength(float) also sets the
            // explosion resistance to the same value.
            this.destroyTime = destroyTime;
            return this;
        }

        /** An air block: empty and replaceable. */
        public Properties air() {
            // Minecraft's air() sets only the air flag; replaceability there comes from a separate
            // replaceable() call.
            this.air = true;
            this.replaceable = true;
            return this;
        }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }

        /** A liquid block: replaceable, and rays with ClipContext.Fluid.NONE pass through it. */
        public Properties liquid() {
            this.liquid = true;
            this.replaceable = true;
            return this;
        }

        public float destroyTime() { return destroyTime; }

        public boolean isAir() { return air; }

        public boolean isReplaceable() { return replaceable; }

        public boolean isLiquid() { return liquid; }
    }
}
