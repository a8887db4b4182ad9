package dev.pelnolio.thaumcraft.api.focus.action;

import dev.pelnolio.thaumcraft.api.aspect.VisAction;
import dev.pelnolio.thaumcraft.api.aspect.VisCost;
import dev.pelnolio.thaumcraft.api.aspect.VisPaymentResult;
import dev.pelnolio.thaumcraft.api.focus.FocusStateView;
import dev.pelnolio.thaumcraft.api.focus.FocusUpgradeId;
import dev.pelnolio.thaumcraft.api.presentation.ActionPresentationAudience;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Context supplied to a focus action handler. */
public interface FocusActionContext
{
	ServerPlayer player();

	InteractionHand hand();

	ItemStack wand();

	FocusStateView installedFocus();

	Map<FocusUpgradeId, Integer> installedUpgrades();

	/** Returns the configured numeric parameter for the key. */
	double parameter(String key);

	VisCost configuredCost();

	VisCost configuredCost(String key);

	FocusInput input();

	FocusGesture gesture();

	FocusTargetKind target();

	FocusCastMode mode();

	/** The server-side hit the action applies to. */
	HitResult authoritativeHit();

	/** Elapsed use ticks of the current gesture. */
	int useTicks();

	VisPaymentResult pay(VisCost cost, VisAction action);

	/** Presents the action's visual effect; does nothing by default. */
	default void present(
			Vec3 origin,
			Vec3 impact,
			@Nullable Entity subject,
			double impactRadius,
			int color,
			ActionPresentationAudience audience)
	{
	}

	/** Whether a target override applies; false by default. */
	default boolean hasTargetOverride()
	{
		return false;
	}

	/** Point the cast starts from: half a block ahead of the player's eyes by default. */
	default Vec3 castOrigin()
	{
		return player().getEyePosition().add(
				player().getLookAngle().scale(0.5));
	}
}
