/*
 * Wraps NeoForge hooks and event-bus posts so common code gets loader-neutral answers.
 * startBlockHarvest is the only multi-step path: vanilla permission checks, a left-click event, a
 * second check after listeners run, enchantment hit effects, then the block's attack callback.
 * Every other method either delegates to CommonHooks or EventHooks, or builds an event and posts
 * it on NeoForge.EVENT_BUS. Some return the hook's own result. Others copy the cancellation and
 * outcome fields into small records. No state is kept between calls.
 */
package dev.pelnolio.thaumcraft.api.event;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.BonemealEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Thin, NeoForge-specific event dispatch used by the common Thaumcraft logic.
 */
public final class GameplayHooks {

    /**
     * No instances; every member is static.
     */
    private GameplayHooks() {
    }

    /** Performs vanilla survival/server interaction checks before firing block-click events. */
    public static boolean startBlockHarvest(ServerPlayer player, BlockPos pos, Direction face) {
        // Rejects before any event fires if the level refuses interaction at pos or the player's
        // current game mode restricts block actions there, so listeners never see a click the
        // player could not make.
        ServerLevel level = player.serverLevel();
        if (!level.mayInteract(player, pos)
            || player.blockActionRestricted(level, pos, player.gameMode.getGameModeForPlayer())) {
            return false;
        }

        // A negative destroy speed marks an unbreakable block, which ends the attempt here. Air is
        // only rejected by the second check below.
        BlockState probe = level.getBlockState(pos);
        if (probe.getDestroySpeed(level, pos) < 0.0f) {
            return false;
        }

        // Fires the same left-click event a START_DESTROY_BLOCK action would, so listeners can
        // cancel it or deny item or block use.
        PlayerInteractEvent.LeftClickBlock event = CommonHooks.onLeftClickBlock(
            player,
            pos,
            face,
            ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK
        );
        // A cancelled event or a denied item use stops the harvest before enchantment effects or
        // the block attack run. DEFAULT and TRUE for item use both pass.
        if (event.isCanceled() || event.getUseItem() == TriState.FALSE) {
            return false;
        }

        // Re-read after event listeners so a changed block is not attacked stale.
        BlockState state = level.getBlockState(pos);
        // Interaction permission is checked again along with the state, because listeners ran
        // between the two checks.
        if (state.isAir()
            || !level.mayInteract(player, pos)
            || state.getDestroySpeed(level, pos) < 0.0f) {
            return false;
        }

        ItemStack held = player.getMainHandItem();
        // Applies the main-hand item's enchantment hit-block effects at the block centre. If the
        // item breaks during them, the callback reports the broken item for the main-hand slot.
        EnchantmentHelper.onHitBlock(
            level,
            held,
            player,
            player,
            EquipmentSlot.MAINHAND,
            Vec3.atCenterOf(pos),
            state,
            broken -> player.onEquippedItemBroken(broken, EquipmentSlot.MAINHAND)
        );
        // Only an explicit FALSE for block use skips the block's attack callback. The enchantment
        // effects above have already run either way.
        if (event.getUseBlock() != TriState.FALSE) {
            state.attack(level, pos, player);
        }
        // True means the start-of-breaking steps ran; the block itself is not broken here.
        return true;
    }

    public static SpawnGroupData finalizeMobSpawn(
        Mob mob,
        ServerLevelAccessor level,
        DifficultyInstance difficulty,
        MobSpawnType spawnType,
        SpawnGroupData groupData
    ) {
        // The group data NeoForge returns is passed back as-is, not the argument.
        return EventHooks.finalizeMobSpawn(mob, level, difficulty, spawnType, groupData);
    }

    public static void firePlayerCraftingEvent(Player player, ItemStack result, Container craftMatrix) {
        EventHooks.firePlayerCraftingEvent(player, result, craftMatrix);
    }

    public static InteractionResultHolder<ItemStack> onArrowNock(
        ItemStack bow,
        Level level,
        Player player,
        InteractionHand hand,
        boolean hasAmmo
    ) {
        // Returns the hook's result holder unchanged.
        return EventHooks.onArrowNock(bow, level, player, hand, hasAmmo);
    }

    public static int onArrowLoose(ItemStack bow, Level level, Player player, int charge, boolean hasAmmo) {
        // Returns the charge the hook reports, unaltered.
        return EventHooks.onArrowLoose(bow, level, player, charge, hasAmmo);
    }

    public static EntityTeleportEvent.EnderEntity onEnderTeleport(
        LivingEntity entity,
        double targetX,
        double targetY,
        double targetZ
    ) {
        // Returns the event itself, so callers can read both its cancellation and its possibly
        // changed target.
        return EventHooks.onEnderTeleport(entity, targetX, targetY, targetZ);
    }

    /** Fires the NeoForge mob-split event. */
    public static HookDecision onMobSplit(Mob mob, List<Mob> children) {
        // Only the cancellation flag is kept; the event object is dropped.
        return new HookDecision(EventHooks.onMobSplit(mob, children).isCanceled());
    }

    /** Fires the loader's canonical block-break permission event for a player. */
    public static HookDecision fireBlockBreak(
        Level level,
        GameType gameType,
        ServerPlayer player,
        BlockPos pos,
        BlockState state
    ) {
        // Keeps only whether the break event was cancelled; a cancelled event yields
        // HookDecision(true).
        return new HookDecision(CommonHooks.fireBlockBreak(level, gameType, player, pos, state).isCanceled());
    }

    /** Fires the NeoForge critical-hit event for one attack. */
    public static CriticalDecision fireCriticalHit(
        Player player,
        Entity target,
        boolean vanillaCritical,
        float damageMultiplier
    ) {
        // Copies the critical flag and multiplier as listeners left them. For example, a
        // non-critical hit at 1.5 can come back critical with a different multiplier.
        CriticalHitEvent event = CommonHooks.fireCriticalHit(player, target, vanillaCritical, damageMultiplier);
        return new CriticalDecision(event.isCriticalHit(), event.getDamageMultiplier());
    }

    /** Posts a bonemeal event on the NeoForge event bus. */
    public static GrowthDecision bonemeal(
        Player player,
        Level level,
        BlockPos pos,
        BlockState state,
        ItemStack stack
    ) {
        // Both the cancellation and the success flag are returned, so a veto and a handled growth
        // stay distinct.
        BonemealEvent event = new BonemealEvent(player, level, pos, state, stack);
        NeoForge.EVENT_BUS.post(event);
        return new GrowthDecision(event.isCanceled(), event.isSuccessful());
    }

    /** Posts a right-click-block event on the NeoForge event bus. */
    public static HookDecision rightClickBlock(
        Player player,
        InteractionHand hand,
        BlockPos pos,
        BlockHitResult hitResult
    ) {
        // Only cancellation is reported; the event's item-use and block-use results are not
        // carried back.
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(
            player,
            hand,
            pos,
            hitResult
        );
        NeoForge.EVENT_BUS.post(event);
        return new HookDecision(event.isCanceled());
    }

    /** Posts an attack-entity event on the NeoForge event bus. */
    public static HookDecision attackEntity(Player player, Entity target) {
        AttackEntityEvent event = new AttackEntityEvent(player, target);
        NeoForge.EVENT_BUS.post(event);
        return new HookDecision(event.isCanceled());
    }

    public static boolean harvestCheck(Player player, BlockState state, BlockGetter level, BlockPos pos) {
        // Returns the harvest-check hook's verdict unchanged.
        return EventHooks.doPlayerHarvestCheck(player, state, level, pos);
    }

    /** Posts an entity teleport event on the NeoForge event bus. */
    public static TeleportDecision teleport(Entity entity, double targetX, double targetY, double targetZ) {
        EntityTeleportEvent event = new EntityTeleportEvent(entity, targetX, targetY, targetZ);
        NeoForge.EVENT_BUS.post(event);
        // The target read back may differ from the requested coordinates if a listener changed it.
        return new TeleportDecision(event.isCanceled(), event.getTarget());
    }

    /**
     * Cancellation plus the final target position from the teleport event.
     */
    public record TeleportDecision(boolean isCanceled, Vec3 getTarget) {
    }

    /**
     * Cancellation and success flags copied from the bonemeal event.
     */
    public record GrowthDecision(boolean isCanceled, boolean isSuccessful) {
    }
}
