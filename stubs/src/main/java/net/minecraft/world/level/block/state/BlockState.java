// Stand-in for Minecraft's BlockState: the (single) state of a block, answering from the block's properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    /** Made by the Block; use Block.defaultBlockState(). */
    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() { return block; }

    public boolean isAir() { return block.properties().isAir(); }

    public boolean canBeReplaced() { return block.properties().isReplaceable(); }

    public boolean isLiquid() { return block.properties().isLiquid(); }

    /** The block's destroy time; negative for unbreakable blocks. */
    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return block.properties().destroyTime(); }

    public void attack(Level level, BlockPos pos, Player player) { block.attack(this, level, pos, player); }

    @Override
    public String toString() { return block.toString(); }
}
