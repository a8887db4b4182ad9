// Stand-in for NeoForge's EventHooks: builds the event, posts it on NeoForge.EVENT_BUS and returns what callers read back.
package net.neoforged.neoforge.event;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.MobSplitEvent;
import net.neoforged.neoforge.event.entity.player.ArrowLooseEvent;
import net.neoforged.neoforge.event.entity.player.ArrowNockEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public final class EventHooks {
    private EventHooks() {
    }

    /** The spawn group data after listeners; null when a listener cancelled the spawn. */
    public static @Nullable SpawnGroupData finalizeMobSpawn(Mob mob, ServerLevelAccessor level,
            DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData) {
        FinalizeSpawnEvent event = NeoForge.EVENT_BUS.post(
                new FinalizeSpawnEvent(mob, level, difficulty, spawnType, spawnData));
        // Only posts the event here; NeoForge's hook, when the event is not cancelled, goes on to
        // call mob.finalizeSpawn with the event's values and returns that call's result.
        return event.isCanceled() ? null : event.getSpawnData();
    }

    public static void firePlayerCraftingEvent(Player player, ItemStack crafted, Container craftMatrix) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, crafted, craftMatrix));
    }

    /** The result a listener chose, or null to let the bow act normally. */
    public static @Nullable InteractionResultHolder<ItemStack> onArrowNock(ItemStack item, Level level, Player player,
            InteractionHand hand, boolean hasAmmo) {
        return NeoForge.EVENT_BUS.post(new ArrowNockEvent(player, item, hand, level, hasAmmo)).getAction();
    }

    /** The charge after listeners, or -1 when a listener cancelled the shot. */
    public static int onArrowLoose(ItemStack stack, Level level, Player player, int charge, boolean hasAmmo) {
        ArrowLooseEvent event = NeoForge.EVENT_BUS.post(new ArrowLooseEvent(player, stack, level, charge, hasAmmo));
        return event.isCanceled() ? -1 : event.getCharge();
    }

    public static EntityTeleportEvent.EnderEntity onEnderTeleport(LivingEntity entity, double targetX, double targetY,
            double targetZ) {
        return NeoForge.EVENT_BUS.post(new EntityTeleportEvent.EnderEntity(entity, targetX, targetY, targetZ));
    }

    public static MobSplitEvent onMobSplit(Mob parent, List<Mob> children) {
        return NeoForge.EVENT_BUS.post(new MobSplitEvent(parent, children));
    }

    /** Starts from whether the player has the right tool for the block; listeners may change the answer. */
    public static boolean doPlayerHarvestCheck(Player player, BlockState state, BlockGetter level, BlockPos pos) {
        return NeoForge.EVENT_BUS.post(new PlayerEvent.HarvestCheck(player, state, level, pos,
                player.hasCorrectToolForDrops(state))).canHarvest();
    }
}
