/*
 * Adapts essentia transport between this code's EssentiaTransport interface and thaumaturge's
 * IEssentiaTransport capability, in both directions. ToTt lets a native transport be registered as
 * a thaumaturge capability, and FromTt lets native code drive a thaumaturge transport. Both
 * translate aspect holders to AspectId through Tt, simulate flags to EssentiaTransferMode, and
 * null sides to UP. at() chooses the path by looking first for a native block entity, then for the
 * capability, and it unwraps ToTt so an adapter is never wrapped twice.
 */
package ru.telmenia.tccompat;

import com.leclowndu93150.thaumaturge.api.aspect.IAspect;
import com.leclowndu93150.thaumaturge.api.essentia.EssentiaCapabilities;
import com.leclowndu93150.thaumaturge.api.essentia.IEssentiaTransport;

import dev.pelnolio.thaumcraft.api.aspect.AspectId;
import dev.pelnolio.thaumcraft.api.essentia.EssentiaTransferMode;
import dev.pelnolio.thaumcraft.api.essentia.EssentiaTransport;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class EssentiaBridge {
    private EssentiaBridge() {}

    public static IEssentiaTransport toTt(BlockEntity be, EssentiaTransport t) {
        return new ToTt(be, t);
    }

    /**
     * Returns null when the position has neither a native transport nor a thaumaturge capability
     * on that side. A native block entity wins even if a capability is also registered, and it
     * answers through transferView().
     */
    @Nullable public static EssentiaTransport at(Level level, BlockPos pos, Direction side) {
        if (level.getBlockEntity(pos) instanceof EssentiaTransport t) return t.transferView();
        IEssentiaTransport t = level.getCapability(EssentiaCapabilities.TRANSPORT, pos, side);
        if (t == null) return null;
        // Unwrapping a ToTt returns the original native transport instead of stacking a FromTt on
        // top of it, so calls reach the block entity directly.
        if (t instanceof ToTt back) return back.t;
        return new FromTt(level, t);
    }

    private static final class ToTt implements IEssentiaTransport {
        private final BlockEntity be;
        private final EssentiaTransport t;

        ToTt(BlockEntity be, EssentiaTransport t) { this.be = be; this.t = t; }

        /**
         * Returns null both for a null id and for an id with no holder in the block entity's level
         * registry. Thaumaturge callers then see no aspect in either case.
         */
        @Nullable private Holder<IAspect> h(@Nullable AspectId id) {
            return id == null ? null : Tt.holder(be.getLevel(), id).orElse(null);
        }

        /**
         * These two overloads without a simulate flag always execute the transfer.
         */
        public int addEssentia(Holder<IAspect> aspect, int amount, Direction facing) {
            return t.addEssentia(Tt.id(aspect), amount, facing, EssentiaTransferMode.EXECUTE);
        }
        public int takeEssentia(Holder<IAspect> aspect, int amount, Direction facing) {
            return t.takeEssentia(Tt.id(aspect), amount, facing, EssentiaTransferMode.EXECUTE);
        }
        /**
         * A true simulate flag maps to SIMULATE and false maps to EXECUTE. The amount and facing
         * pass through unchanged.
         */
        @Override public int takeEssentia(Holder<IAspect> aspect, int amount, Direction facing, boolean simulate) {
            return t.takeEssentia(Tt.id(aspect), amount, facing,
                    simulate ? EssentiaTransferMode.SIMULATE : EssentiaTransferMode.EXECUTE);
        }
        @Override public int addEssentia(Holder<IAspect> aspect, int amount, Direction facing, boolean simulate) {
            return t.addEssentia(Tt.id(aspect), amount, facing,
                    simulate ? EssentiaTransferMode.SIMULATE : EssentiaTransferMode.EXECUTE);
        }
        /**
         * A null facing is queried as UP, because the native interface takes a concrete side.
         */
        @Override public Holder<IAspect> getEssentiaType(@Nullable Direction facing) {
            return h(t.essentiaType(facing == null ? Direction.UP : facing));
        }
        @Override public int getEssentiaAmount(@Nullable Direction facing) {
            return t.essentiaAmount(facing == null ? Direction.UP : facing);
        }
        public void setSuction(@Nullable Holder<IAspect> aspect, int amount) { this.suctionOverride = aspect; }
        @Nullable private Holder<IAspect> suctionOverride;
        @Override public Holder<IAspect> getSuctionType(@Nullable Direction facing) {
            return h(t.suctionType(facing == null ? Direction.UP : facing));
        }
        @Override public int getSuctionAmount(@Nullable Direction facing) {
            return t.suctionAmount(facing == null ? Direction.UP : facing);
        }
        /**
         * The remaining methods forward directly to the native transport with the same side.
         */
        @Override public int getMinimumSuction() { return t.minimumSuction(); }
        @Override public boolean canOutputTo(Direction f) { return t.canOutputTo(f); }
        @Override public boolean canInputFrom(Direction f) { return t.canInputFrom(f); }
        @Override public boolean isConnectable(Direction f) { return t.isConnectable(f); }
    }

    /**
     * Presents a thaumaturge transport as a native EssentiaTransport. It needs the level to
     * resolve AspectIds to holders through Tt.holder.
     */
    private static final class FromTt implements EssentiaTransport {
        private final Level level;
        private final IEssentiaTransport tt;

        FromTt(Level level, IEssentiaTransport tt) { this.level = level; this.tt = tt; }

        /**
         * Returns null when the level's registry has no holder for the id.
         */
        @Nullable private Holder<IAspect> h(AspectId id) {
            return Tt.holder(level, id).orElse(null);
        }
        @Nullable private static AspectId id(@Nullable Holder<IAspect> h) {
            return h == null ? null : Tt.id(h);
        }

        @Override public boolean isConnectable(Direction f) { return tt.isConnectable(f); }
        @Override public boolean canInputFrom(Direction f) { return tt.canInputFrom(f); }
        @Override public boolean canOutputTo(Direction f) { return tt.canOutputTo(f); }
        @Override @Nullable public AspectId suctionType(Direction f) { return id(tt.getSuctionType(f)); }
        @Override public int suctionAmount(Direction f) { return tt.getSuctionAmount(f); }
        /**
         * An aspect that cannot be resolved transfers nothing and returns 0 without calling the
         * thaumaturge side. Only SIMULATE maps to simulate=true; every other mode executes.
         */
        @Override public int takeEssentia(AspectId a, int amount, Direction f, EssentiaTransferMode m) {
            Holder<IAspect> h = h(a);
            return h == null ? 0 : tt.takeEssentia(h, amount, f, m == EssentiaTransferMode.SIMULATE);
        }
        @Override public int addEssentia(AspectId a, int amount, Direction f, EssentiaTransferMode m) {
            Holder<IAspect> h = h(a);
            return h == null ? 0 : tt.addEssentia(h, amount, f, m == EssentiaTransferMode.SIMULATE);
        }
        @Override @Nullable public AspectId essentiaType(Direction f) { return id(tt.getEssentiaType(f)); }
        @Override public int essentiaAmount(Direction f) { return tt.getEssentiaAmount(f); }
        @Override public int minimumSuction() { return tt.getMinimumSuction(); }
        /**
         * Always false for bridged thaumaturge transports.
         */
        @Override public boolean renderExtendedTube() { return false; }
    }
}
