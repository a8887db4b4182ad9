/*
 * Bundles what a client presentation handler receives for one action: level, caster, hand,
 * positions, optional target entity, tuning numbers, focus and hit. The compact constructor
 * rejects null in every reference component except source.
 */
package dev.pelnolio.thaumcraft.api.client;

import dev.pelnolio.thaumcraft.api.focus.FocusId;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public record ActionPresentationContext(ResourceLocation presentationId, ClientLevel level, @Nullable LivingEntity source, InteractionHand hand, Vec3 sourcePosition, Vec3 origin, Vec3 target, Optional<Entity> targetEntity, double detail, int value, long seed, boolean predicted, Optional<FocusId> focus, Optional<HitResult> predictedHit) {
	public ActionPresentationContext {
		Objects.requireNonNull(presentationId, "presentationId"); Objects.requireNonNull(level, "level"); Objects.requireNonNull(hand, "hand"); Objects.requireNonNull(sourcePosition, "sourcePosition");
		// Only a predicted context may carry a hit, so predicted=false together with a present
		// predictedHit throws IllegalArgumentException.
		Objects.requireNonNull(origin, "origin"); Objects.requireNonNull(target, "target"); targetEntity = Objects.requireNonNull(targetEntity, "targetEntity"); focus = Objects.requireNonNull(focus, "focus"); predictedHit = Objects.requireNonNull(predictedHit, "predictedHit"); if (!predicted && predictedHit.isPresent()) throw new IllegalArgumentException("Confirmed presentations have no predicted hit");
	}
	/**
	 * Wraps the nullable source, giving an empty Optional when no caster is set.
	 */
	public Optional<LivingEntity> optionalSource() { return Optional.ofNullable(source); }
}
