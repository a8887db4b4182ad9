// Stand-in for Thaumaturge's essentia jar block entity: one aspect up to CAPACITY, piped from the top.
package com.leclowndu93150.thaumaturge.content.essentia;

import com.leclowndu93150.thaumaturge.api.aspect.AspectInstance;
import com.leclowndu93150.thaumaturge.api.aspect.AspectList;
import com.leclowndu93150.thaumaturge.api.aspect.IAspect;
import com.leclowndu93150.thaumaturge.api.essentia.IEssentiaStorage;
import com.leclowndu93150.thaumaturge.api.essentia.IEssentiaTransport;
import com.leclowndu93150.thaumaturge.registry.TTBlockEntities;
import com.leclowndu93150.thaumaturge.registry.TTBlocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityJar extends BlockEntity implements IEssentiaStorage, IEssentiaTransport {
    public static final int CAPACITY = 250;
    /** Suction of an unlabelled jar. */
    public static final int SUCTION = 32;

    private AspectList contents = AspectList.EMPTY;

    public BlockEntityJar(BlockPos pos, BlockState state) {
        super(TTBlockEntities.JAR.get(), pos, state);
    }

    /** Stand-in: puts an empty jar block at pos in the level and returns its block entity. */
    public static BlockEntityJar place(Level level, BlockPos pos) {
        BlockState state = TTBlocks.JAR.get().defaultBlockState();
        level.setBlock(pos, state, 3);
        BlockEntityJar jar = new BlockEntityJar(pos, state);
        level.setBlockEntity(jar);
        return jar;
    }

    // --- storage ---

    public int amount(Holder<IAspect> aspect) {
        return EssentiaContents.amount(contents, aspect);
    }

    public int insert(Holder<IAspect> aspect, int amount, boolean simulate) {
        if (aspect == null || amount <= 0) return 0;
        int moved = Math.min(amount, EssentiaContents.room(contents, aspect, CAPACITY, null));
        if (!simulate && moved > 0) {
            contents = EssentiaContents.of(aspect, amount(aspect) + moved);
            setChanged();
        }
        return moved;
    }

    @Override
    public int extract(Holder<IAspect> aspect, int amount, boolean simulate) {
        if (aspect == null || amount <= 0) return 0;
        int held = amount(aspect);
        int moved = Math.min(amount, held);
        if (!simulate && moved > 0) {
            contents = EssentiaContents.of(aspect, held - moved);
            setChanged();
        }
        return moved;
    }

    // --- transport: only the top face connects ---

    @Override
    public boolean isConnectable(Direction face) {
        return face == Direction.UP;
    }

    @Override
    public boolean canInputFrom(Direction face) {
        return face == Direction.UP;
    }

    @Override
    public boolean canOutputTo(Direction face) {
        return face == Direction.UP;
    }

    /** The held aspect, else null (any). */
    @Override
    @Nullable
    public Holder<IAspect> getSuctionType(@Nullable Direction face) {
        return EssentiaContents.single(contents).map(AspectInstance::aspect).orElse(null);
    }

    /** 0 when full, else 32. */
    @Override
    public int getSuctionAmount(@Nullable Direction face) {
        int held = EssentiaContents.single(contents).map(AspectInstance::amount).orElse(0);
        if (held >= CAPACITY) return 0;
        return SUCTION;
    }

    @Override
    public int getMinimumSuction() {
        return SUCTION;
    }

    @Override
    @Nullable
    public Holder<IAspect> getEssentiaType(@Nullable Direction face) {
        return EssentiaContents.single(contents).map(AspectInstance::aspect).orElse(null);
    }

    @Override
    public int getEssentiaAmount(@Nullable Direction face) {
        return EssentiaContents.single(contents).map(AspectInstance::amount).orElse(0);
    }

    @Override
    public int takeEssentia(Holder<IAspect> aspect, int amount, Direction face, boolean simulate) {
        return canOutputTo(face) ? extract(aspect, amount, simulate) : 0;
    }

    @Override
    public int addEssentia(Holder<IAspect> aspect, int amount, Direction face, boolean simulate) {
        return canInputFrom(face) ? insert(aspect, amount, simulate) : 0;
    }
}
