/*
 * Base item for wand foci that turns player clicks and held use into calls on the focus actions
 * registered for the stack's focus id. On the client it only reports success and starts a hold for
 * channelling foci; on the server it builds a hit result and calls dispatch, where each matching
 * action is simulated and the first that does not pass is executed. A focus counts as channelling
 * when any of its actions is not INSTANT; such a focus gets a long use duration, each held tick
 * dispatches a HOLD and letting go dispatches a RELEASE carrying the ticks held. The Context
 * record gives actions the catalog profile's parameters and costs, vis payment with a discount,
 * and effect presentation.
 */
package ru.telmenia.tccompat;

import dev.pelnolio.thaumcraft.api.ThaumcraftApiHelper;
import dev.pelnolio.thaumcraft.api.aspect.VisAction;
import dev.pelnolio.thaumcraft.api.aspect.VisChannel;
import dev.pelnolio.thaumcraft.api.aspect.VisCost;
import dev.pelnolio.thaumcraft.api.aspect.VisPaymentResult;
import dev.pelnolio.thaumcraft.api.focus.FocusIdentityItem;
import dev.pelnolio.thaumcraft.api.focus.FocusStateView;
import dev.pelnolio.thaumcraft.api.focus.FocusUpgradeId;
import dev.pelnolio.thaumcraft.api.focus.action.FocusActionApi;
import dev.pelnolio.thaumcraft.api.focus.action.FocusActionContext;
import dev.pelnolio.thaumcraft.api.focus.action.FocusActionResult;
import dev.pelnolio.thaumcraft.api.focus.action.FocusCastMode;
import dev.pelnolio.thaumcraft.api.focus.action.FocusGesture;
import dev.pelnolio.thaumcraft.api.focus.action.FocusInput;
import dev.pelnolio.thaumcraft.api.focus.action.FocusTargetKind;
import dev.pelnolio.thaumcraft.api.presentation.ActionPresentationAudience;
import dev.pelnolio.thaumcraft.api.research.ResearchApi;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Forwards block, entity, air, channel, and release events to the registered focus actions. */
public abstract class FocusItem extends Item implements FocusIdentityItem {
    /**
     * Each focus stack holds one focus state, so stacks never merge.
     */
    protected FocusItem(Properties properties) { super(properties.stacksTo(1)); }
    /**
     * Queried on every call instead of cached, so it follows the registry as it changes; it
     * decides use duration, animation and whether a hold starts.
     */
    private boolean channels(ItemStack stack) {
        return FocusActionApi.actions(focusId(stack)).stream().anyMatch(a -> a.spec().mode().type() != FocusCastMode.Type.INSTANT);
    }
    /**
     * 72 000 ticks acts as an open-ended hold for channelling foci; 0 gives instant foci no hold.
     * The same value is the base for the held-tick counts below.
     */
    @Override public int getUseDuration(ItemStack stack, LivingEntity entity) { return channels(stack) ? 72_000 : 0; }
    @Override public UseAnim getUseAnimation(ItemStack stack) { return channels(stack) ? UseAnim.BOW : UseAnim.NONE; }
    @Override public InteractionResult useOn(UseOnContext context) {
        // Without a player there is no caster, so the block click passes to other handling.
        if (context.getPlayer() == null) return InteractionResult.PASS;
        // The client only reports success, starting a channelling focus's hold in step with the
        // server as in use. All action dispatch happens on the server.
        if (context.getLevel().isClientSide) { if (channels(context.getItemInHand())) context.getPlayer().startUsingItem(context.getHand()); return InteractionResult.SUCCESS; }
        // Built from the click itself, so block actions get the exact point and face instead of a
        // fresh ray pick.
        var hit = new BlockHitResult(context.getClickLocation(), context.getClickedFace(), context.getClickedPos(), context.isInside());
        // Press gestures carry 0 use ticks.
        var result = dispatch((ServerPlayer) context.getPlayer(), context.getHand(), context.getItemInHand(), FocusGesture.PRESS, FocusTargetKind.BLOCK, hit, 0);
        // START_USING starts the hold that later drives onUseTick and releaseUsing. As in use, a
        // channelling focus starts it on any result but FAILED.
        if (result == FocusActionResult.START_USING || channels(context.getItemInHand()) && result != FocusActionResult.FAILED) { context.getPlayer().startUsingItem(context.getHand()); return InteractionResult.CONSUME; }
        // PASS and FAILED map to their vanilla results, any other result counts as consumed.
        return result == FocusActionResult.PASS ? InteractionResult.PASS : result == FocusActionResult.FAILED ? InteractionResult.FAIL : InteractionResult.CONSUME;
    }
    @Override public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity entity, InteractionHand hand) {
        if (player.level().isClientSide) { if (channels(stack)) player.startUsingItem(hand); return InteractionResult.SUCCESS; }
        // The clicked entity is the target directly, with no ray pick.
        var result = dispatch((ServerPlayer) player, hand, stack, FocusGesture.PRESS, FocusTargetKind.ENTITY, new EntityHitResult(entity), 0);
        // The hold starts as it does for a block.
        if (result == FocusActionResult.START_USING || channels(stack) && result != FocusActionResult.FAILED) { player.startUsingItem(hand); return InteractionResult.CONSUME; }
        return result == FocusActionResult.PASS ? InteractionResult.PASS : result == FocusActionResult.FAILED ? InteractionResult.FAIL : InteractionResult.CONSUME;
    }
    @Override public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        var stack = player.getItemInHand(hand);
        if (level.isClientSide) { if (channels(stack)) player.startUsingItem(hand); return InteractionResultHolder.success(stack); }
        // Range 32 blocks. An entity hit wins over a block; a block result of type MISS becomes an
        // AIR target.
        var hit = pick(player, 32); var kind = hit instanceof EntityHitResult ? FocusTargetKind.ENTITY : hit.getType() == HitResult.Type.BLOCK ? FocusTargetKind.BLOCK : FocusTargetKind.AIR;
        var result = dispatch((ServerPlayer) player, hand, stack, FocusGesture.PRESS, kind, hit, 0);
        if (channels(stack) && result != FocusActionResult.FAILED) { player.startUsingItem(hand); return InteractionResultHolder.consume(stack); }
        return result == FocusActionResult.PASS ? InteractionResultHolder.pass(stack) : result == FocusActionResult.FAILED ? InteractionResultHolder.fail(stack) : InteractionResultHolder.consume(stack);
    }
    @Override public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        if (level.isClientSide || !(entity instanceof ServerPlayer player)) return;
        // Ticks held so far; example: duration 72 000 and 71 990 remaining give 10.
        int held = getUseDuration(stack, entity) - remainingUseDuration;
        // Picked again every tick, so the target follows where the player aims during the hold.
        var hit = pick(player, 32); var kind = hit instanceof EntityHitResult ? FocusTargetKind.ENTITY : hit.getType() == HitResult.Type.BLOCK ? FocusTargetKind.BLOCK : FocusTargetKind.AIR;
        var result = dispatch(player, player.getUsedItemHand(), stack, FocusGesture.HOLD, kind, hit, held);
        // Ends the hold as soon as an action asks to stop or fails, so no further HOLD ticks are
        // sent.
        if (result == FocusActionResult.STOP_USING || result == FocusActionResult.FAILED) player.stopUsingItem();
    }
    @Override public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (level.isClientSide || !(entity instanceof ServerPlayer player)) return;
        var hit = pick(player, 32); var kind = hit instanceof EntityHitResult ? FocusTargetKind.ENTITY : hit.getType() == HitResult.Type.BLOCK ? FocusTargetKind.BLOCK : FocusTargetKind.AIR;
        // The RELEASE gesture carries how long the item was held, worked out as in onUseTick.
        dispatch(player, player.getUsedItemHand(), stack, FocusGesture.RELEASE, kind, hit, getUseDuration(stack, entity) - timeLeft);
    }

    /**
     * Casts a ray from the eyes along the look direction, stopping at block outlines and ignoring
     * fluids. The entity search is cut at the block hit distance, so an entity behind a block is
     * not picked; for range 32 and a wall 10 blocks off, only entities within 10 blocks count. The
     * block result is returned when no entity is hit, and its type may be MISS.
     */
    static HitResult pick(Player player, double range) {
        var eye = player.getEyePosition(); var view = eye.add(player.getLookAngle().scale(range));
        var block = player.level().clip(new ClipContext(eye, view, ClipContext.Block.OUTLINE,
            ClipContext.Fluid.NONE, player));
        double distance = block.getType() == HitResult.Type.MISS ? range : block.getLocation().distanceTo(eye);
        var box = player.getBoundingBox().expandTowards(player.getLookAngle().scale(distance)).inflate(1);
        var entity = ProjectileUtil.getEntityHitResult(player, eye, eye.add(player.getLookAngle().scale(distance)),
            box, e -> !e.isSpectator() && e.isPickable(), distance * distance);
        return entity != null ? entity : block;
    }

    /**
     * Built anew for each action tried, binding that action's input, mode and id to one cast.
     */
    private record Context(ServerPlayer player, InteractionHand hand, ItemStack wand, FocusStateView installedFocus,
        Map<FocusUpgradeId, Integer> installedUpgrades, FocusCatalog.Profile profile, FocusInput input, FocusGesture gesture,
        FocusTargetKind target, FocusCastMode mode, HitResult authoritativeHit, int useTicks, ResourceLocation action)
        implements FocusActionContext {
        /**
         * An unknown key or a missing profile yields 0, not an error.
         */
        @Override public double parameter(String key) { var p = profile == null ? null : profile.parameters().get(key); return p == null ? 0 : p.value(installedUpgrades); }
        @Override public VisCost configuredCost() { return profile == null ? VisCost.ofCentivis(Map.of()) : profile.baseCost(); }
        /**
         * Unlike parameter, a cost missing from the profile throws, since there is no sane default
         * price.
         */
        @Override public VisCost configuredCost(String key) { var c = profile == null ? null : profile.actionCosts().get(key); if (c == null) throw new IllegalArgumentException("Missing focus action cost: " + key); return c; }
        @Override public VisPaymentResult pay(VisCost cost, VisAction action) {
            // The vis_discount parameter is clamped to 0 to 0.9, and each amount is rounded up: 10
            // centivis at 0.25 becomes ceil(7.5) = 8. With the 0.9 cap a positive amount never
            // drops to 0.
            double discount = Math.max(0, Math.min(.9, parameter("vis_discount")));
            var amounts = new EnumMap<VisChannel, Integer>(VisChannel.class);
            cost.amounts().forEach((c, v) -> amounts.put(c, (int) Math.ceil(v * (1 - discount))));
            // Creative players pay nothing: a simulate reports the cost as available and an
            // execute as consumed.
            if (player.isCreative()) return action == VisAction.EXECUTE ? VisPaymentResult.CONSUMED : VisPaymentResult.AVAILABLE;
            return ThaumcraftApiHelper.consumeVisFromInventory(player, VisCost.ofCentivis(amounts), action);
        }
        @Override public void present(Vec3 origin, Vec3 impact, @Nullable Entity subject, double impactRadius, int color, ActionPresentationAudience audience) {
            // A subject id of -1 marks no subject; each presentation gets its own random long from
            // the player's random source.
            audience.send(player, new PresentationPayload(action, installedFocus.focusId().value(), player.getId(), hand, player.position(),
                origin, impact, subject == null ? -1 : subject.getId(), impactRadius, color, player.getRandom().nextLong()));
        }
    }
    /**
     * Actions are tried in the order FocusActionApi.actions returns them. Ones not accepting this
     * target kind are skipped; a simulate returning PASS moves on to the next action, FAILED is
     * returned without executing, and anything else runs the execute pass and returns its result.
     * If no action takes the gesture the result is PASS.
     */
    private FocusActionResult dispatch(ServerPlayer player, InteractionHand hand, ItemStack stack, FocusGesture gesture,
                                       FocusTargetKind target, HitResult hit, int ticks) {
        // The profile may be null when the catalog has no entry for this focus; Context handles
        // that case.
        var installed = focusState(stack); var profile = FocusCatalog.profile(installed.focusId()); var upgrades = installed.upgradeLevels();
        for (var entry : FocusActionApi.actions(installed.focusId())) {
            var spec = entry.spec(); if (!spec.targets().contains(target)) continue;
            // A locked action ends the whole dispatch with FAILED, even if a later action would
            // have accepted this target.
            if (spec.research().key().isPresent() && !ResearchApi.isComplete(player, spec.research().key().get())) {
                // Passing true shows the message on the action bar instead of in chat.
                player.displayClientMessage(Component.translatable("fm_tccompat.focus.research_needed"), true); return FocusActionResult.FAILED;
            }
            var ctx = new Context(player, hand, stack, installed, upgrades, profile, spec.input(), gesture, target, spec.mode(), hit, ticks, spec.actionId());
            var simulate = entry.handler().handle(ctx, VisAction.SIMULATE);
            if (simulate == FocusActionResult.PASS) continue;
            return simulate == FocusActionResult.FAILED ? simulate : entry.handler().handle(ctx, VisAction.EXECUTE);
        }
        return FocusActionResult.PASS;
    }
}
