/*
 * Connects API wand types to the underlying wand items: it reads a stack into a WandView snapshot,
 * builds charged wands from material ids, and moves vis into or out of a stack per channel.
 * extract and insert share one pattern: for each requested channel they work out the movable
 * amount from the stack's current vis, record it, and write back only when the action is EXECUTE.
 * A simulated call therefore reports the same amounts without changing the stack. Stacks that
 * Wands.isWand rejects give an empty Optional or a no-op result.
 */
package dev.pelnolio.thaumcraft.api.wand;

import com.leclowndu93150.thaumaturge.api.wands.WandCap;
import com.leclowndu93150.thaumaturge.api.wands.WandRod;
import com.leclowndu93150.thaumaturge.content.wands.ItemWand;
import com.leclowndu93150.thaumaturge.content.wands.WandParts;
import com.leclowndu93150.thaumaturge.content.wands.WandVisHelper;
import com.leclowndu93150.thaumaturge.registry.TTItems;
import com.leclowndu93150.thaumaturge.registry.TTWandParts;

import dev.pelnolio.thaumcraft.api.aspect.VisAction;
import dev.pelnolio.thaumcraft.api.aspect.VisChannel;
import dev.pelnolio.thaumcraft.api.aspect.VisCost;
import dev.pelnolio.thaumcraft.api.focus.FocusStateView;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import ru.telmenia.tccompat.Tt;
import ru.telmenia.tccompat.Wands;

/** Wand bridge. Part definitions are resolved through the Thaumaturge wand part registries. */
public final class WandApi {
    private WandApi() {}

    /**
     * Rod, cap, capacity and staff flag are captured when this is called, so the returned view
     * does not follow later changes to the stack's parts.
     */
    public static Optional<WandView> view(ItemStack stack) {
        if (!Wands.isWand(stack)) return Optional.empty();
        WandParts parts = WandVisHelper.getParts(stack);
        int maxInternalVis = WandVisHelper.getMaxVis(stack);
        Map<VisChannel, Integer> capacity = new EnumMap<>(VisChannel.class);
        // Every channel gets the same capacity, the wand's single max vis value.
        for (VisChannel channel : VisChannel.values()) {
            capacity.put(channel, maxInternalVis);
        }
        Map<VisChannel, Integer> vis = Wands.vis(stack);
        // A part with no registry key yields a null id, which material turns into WOOD for the rod
        // and the cap alike.
        WandMaterialId rod = material(TTWandParts.rods().getKey(parts.rod()));
        WandMaterialId cap = material(TTWandParts.caps().getKey(parts.cap()));
        boolean staff = parts.sceptre();
        return Optional.of(new WandView() {
            @Override public WandMaterialId rod() { return rod; }
            @Override public WandMaterialId cap() { return cap; }
            @Override public Map<VisChannel, Integer> visCentivis() { return vis; }
            @Override public Map<VisChannel, Integer> capacityCentivis() { return capacity; }
            @Override public Optional<FocusStateView> installedFocus() { return Optional.empty(); }
            @Override public boolean staff() { return staff; }
            @Override public long definitionGeneration() { return 1L; }
        });
    }

    private static WandMaterialId material(ResourceLocation id) {
        return id == null ? WandMaterialId.WOOD : WandMaterialId.of(id);
    }

    /**
        Builds a wand and fully charges every vis channel. Unknown ids fall back to the
        wooden rod and the iron cap.
    */
    public static ItemStack createFullyCharged(WandMaterialId rodId, WandMaterialId capId) {
        // Each part is looked up first by its full id, then again with Tt.rl applied to the path
        // alone.
        WandRod rod = TTWandParts.rods().get(rodId.value());
        if (rod == null) rod = TTWandParts.rods().get(Tt.rl(rodId.value().getPath()));
        WandCap cap = TTWandParts.caps().get(capId.value());
        if (cap == null) cap = TTWandParts.caps().get(Tt.rl(capId.value().getPath()));
        // The defaults apply only after both lookups have failed.
        if (rod == null) rod = TTWandParts.ROD_WOOD.get();
        if (cap == null) cap = TTWandParts.CAP_IRON.get();
        ItemStack stack = ItemWand.create(TTItems.WAND.get(), cap, rod, false);
        WandVisHelper.fill(stack);
        return stack;
    }

    /**
     * Moves at most what is stored per channel, so the result can be partial; e.g. a cost of 50
     * with 30 stored records 30 and, on EXECUTE, leaves 0.
     */
    public static VisTransferResult extract(ServerPlayer player, ItemStack stack, VisCost cost, VisAction action) {
        if (!Wands.isWand(stack)) return VisTransferResult.none(cost);
        var transferred = new EnumMap<VisChannel, Integer>(VisChannel.class);
        boolean mutated = false;
        for (var entry : cost.amounts().entrySet()) {
            var key = Wands.key(entry.getKey());
            int current = WandVisHelper.getVis(stack, key);
            int amount = Math.min(current, entry.getValue());
            // Channels with nothing to move are skipped, which keeps zeros out of the result and
            // avoids a needless write.
            if (amount <= 0) continue;
            transferred.put(entry.getKey(), amount);
            if (action == VisAction.EXECUTE) {
                WandVisHelper.storeVis(stack, key, current - amount);
                // mutated is set only after a write, which matches the result's rule that a
                // mutated transfer moved at least one centivis.
                mutated = true;
            }
        }
        return new VisTransferResult(cost, transferred, mutated);
    }

    public static VisTransferResult insert(ServerPlayer player, ItemStack stack, VisCost cost, VisAction action) {
        if (!Wands.isWand(stack)) return VisTransferResult.none(cost);
        var transferred = new EnumMap<VisChannel, Integer>(VisChannel.class);
        boolean mutated = false;
        // One capacity applies to every channel.
        int capacity = WandVisHelper.getMaxVis(stack);
        for (var entry : cost.amounts().entrySet()) {
            var key = Wands.key(entry.getKey());
            int current = WandVisHelper.getVis(stack, key);
            // Free room is capacity minus current, floored at 0 so an overfilled channel takes
            // nothing; e.g. capacity 100, current 80 and a request of 50 give 20.
            int amount = Math.min(Math.max(0, capacity - current), entry.getValue());
            if (amount <= 0) continue;
            transferred.put(entry.getKey(), amount);
            if (action == VisAction.EXECUTE) {
                WandVisHelper.storeVis(stack, key, current + amount);
                mutated = true;
            }
        }
        return new VisTransferResult(cost, transferred, mutated);
    }
}
