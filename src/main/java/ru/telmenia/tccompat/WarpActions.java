/*
 * Registers two player-targeted gameplay actions and runs them. One decodes an effect spec and
 * grants a status effect whose duration and amplifier can scale with the context's "strength"
 * value. The other rolls or clears an amount for one warp pool and hands it to WarpHelper. For
 * each action, register pairs the record's codec with a required-values function and a handler.
 * Both handlers look up the target as a ServerPlayer and return without acting when it is absent.
 */
package ru.telmenia.tccompat;

import com.leclowndu93150.thaumaturge.api.warp.WarpHelper;
import com.leclowndu93150.thaumaturge.api.warp.WarpType;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.pelnolio.thaumcraft.api.gameplay.GameplayActionApi;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayContext;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayNumber;
import dev.pelnolio.thaumcraft.api.gameplay.GameplayTarget;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * Gameplay actions that apply effects and thaumaturge warp to the player.
 * <p>
 * Registered under both the thaumcraft and fm_tccompat namespaces:
 * {@code <ns>:warp_effect} and {@code <ns>:change_warp}.
 */
public final class WarpActions {

	private WarpActions() {
	}

	/**
	 * Grant a status effect, optionally scaling with the context's strength value:
	 * <pre>
	 * { "type": "warp_effect", "effect": "minecraft:jump_boost", "duration_ticks": 600,
	 *   "ticks_per_strength": 5, "maximum_ticks": 32000,
	 *   "amplifier": 0, "strength_per_amplifier": 10, "maximum_amplifier": 4 }
	 * </pre>
	 */
	record Effect(ResourceLocation effect, int durationTicks, int ticksPerStrength,
			int maximumTicks, int amplifier, int strengthPerAmplifier,
			int maximumAmplifier, boolean ambient, boolean showParticles) {

		/**
		 * With only "effect" given, the defaults yield a 0-tick duration (raised to 1 tick when
		 * applied), no strength scaling, amplifier 0 and a cap of 255.
		 */
		static final Codec<Effect> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				ResourceLocation.CODEC.fieldOf("effect")
						.forGetter(Effect::effect),
				Codec.INT.optionalFieldOf("duration_ticks", 0)
						.forGetter(Effect::durationTicks),
				Codec.INT.optionalFieldOf("ticks_per_strength", 0)
						.forGetter(Effect::ticksPerStrength),
				Codec.INT.optionalFieldOf("maximum_ticks", Integer.MAX_VALUE)
						.forGetter(Effect::maximumTicks),
				Codec.INT.optionalFieldOf("amplifier", 0)
						.forGetter(Effect::amplifier),
				Codec.INT.optionalFieldOf("strength_per_amplifier", 0)
						.forGetter(Effect::strengthPerAmplifier),
				Codec.INT.optionalFieldOf("maximum_amplifier", 255)
						.forGetter(Effect::maximumAmplifier),
				Codec.BOOL.optionalFieldOf("ambient", false)
						.forGetter(Effect::ambient),
				Codec.BOOL.optionalFieldOf("show_particles", true)
						.forGetter(Effect::showParticles)).apply(instance, Effect::new));

		/**
		 * "strength" is demanded from the context only when at least one scaling factor is
		 * nonzero, so fixed effects run without it.
		 */
		Set<String> requiredValues() {
			return ticksPerStrength == 0 && strengthPerAmplifier == 0
					? Set.of() : Set.of("strength");
		}
	}

	/**
	 * Shift a warp pool by a random value in [min, max]:
	 * <pre> { "type": "change_warp", "pool": "sticky", "min": 4, "max": 8 }
	 *   { "type": "change_warp", "pool": "temporary", "clear": true } </pre>
	 * {@code pool}: temporary | sticky | permanent.
	 */
	record Change(String pool, GameplayNumber minimum, GameplayNumber maximum,
			boolean clear) {

		/**
		 * reset_counter, respect_wuss and notify_change are read when decoding but dropped by the
		 * constructor lambda, and encoding always writes false, false and true for them.
		 */
		static final Codec<Change> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				Codec.STRING.fieldOf("pool").forGetter(Change::pool),
				GameplayNumber.CODEC.optionalFieldOf("min", GameplayNumber.constant(0.0))
						.forGetter(Change::minimum),
				GameplayNumber.CODEC.optionalFieldOf("max", GameplayNumber.constant(0.0))
						.forGetter(Change::maximum),
				Codec.BOOL.optionalFieldOf("clear", false)
						.forGetter(Change::clear),
				Codec.BOOL.optionalFieldOf("reset_counter", false)
						.forGetter(change -> false),
				Codec.BOOL.optionalFieldOf("respect_wuss", false)
						.forGetter(change -> false),
				Codec.BOOL.optionalFieldOf("notify_change", true)
						.forGetter(change -> true)).apply(instance,
						(pool, minimum, maximum, clear, resetCounter,
								respectWuss, notifyChange) ->
								new Change(pool, minimum, maximum, clear)));
	}

	public static void register() {
		// The same codecs and handlers go under both namespaces, so either id behaves identically.
		for (String namespace : new String[]{"thaumcraft", "fm_tccompat"}) {
			GameplayActionApi.register(
					ResourceLocation.fromNamespaceAndPath(namespace, "warp_effect"),
					Effect.CODEC, Effect::requiredValues,
					GameplayTarget.PLAYER, WarpActions::effect);
			GameplayActionApi.register(
					ResourceLocation.fromNamespaceAndPath(namespace, "change_warp"),
					Change.CODEC, change -> GameplayNumber.requiredValues(
							change.minimum(), change.maximum()),
					GameplayTarget.PLAYER, WarpActions::change);
		}
	}

	private static void effect(GameplayContext context, Effect object) {
		ServerPlayer player = context.target(ServerPlayer.class).orElse(null);
		Holder.Reference<MobEffect> effect = BuiltInRegistries.MOB_EFFECT
				.getHolder(object.effect()).orElse(null);
		if (player == null || effect == null) {
			return;
		}
		// A missing strength counts as 0, which cancels both scaling terms; the cast truncates any
		// fraction toward zero.
		int strength = context.values().containsKey("strength")
				? (int) context.value("strength") : 0;
		// The product is computed in long so a large ticksPerStrength times strength cannot
		// overflow before the clamp, e.g. 600 + 5 * 20 = 700, which stays under 32000.
		int duration = (int) Math.min(object.maximumTicks(),
				object.durationTicks()
						+ (long) object.ticksPerStrength() * strength);
		// Integer division steps the amplifier: strength 25 with 10 per step gives amplifier + 2.
		// A zero or negative divisor turns scaling off and avoids division by zero.
		int amplifier = object.strengthPerAmplifier() > 0
				? object.amplifier()
				+ strength / object.strengthPerAmplifier()
				: object.amplifier();
		// Duration is floored at 1 tick and the amplifier is clamped to [0, maximumAmplifier].
		player.addEffect(new MobEffectInstance(effect,
				Math.max(1, duration),
				Math.min(object.maximumAmplifier(), Math.max(0, amplifier)),
				object.ambient(), object.showParticles()));
	}

	private static void change(GameplayContext context, Change object) {
		ServerPlayer player = context.target(ServerPlayer.class).orElse(null);
		if (player == null) {
			return;
		}
		// Any unrecognised pool name falls back to TEMPORARY, and "sticky" maps to NORMAL.
		WarpType type = switch (object.pool()) {
			case "permanent" -> WarpType.PERMANENT;
			case "sticky" -> WarpType.NORMAL;
			default -> WarpType.TEMPORARY;
		};
		int minimum = object.minimum().integer(context);
		int maximum = object.maximum().integer(context);
		// Reversed bounds are swapped so the nextInt bound below stays positive.
		if (minimum > maximum) {
			int swap = minimum;
			minimum = maximum;
			maximum = swap;
		}
		// The range is inclusive: min 4, max 8 gives 4 + nextInt(5), so 4 to 8. Equal bounds skip
		// the random draw.
		int amount = minimum == maximum ? minimum
				: minimum + context.level().random.nextInt(maximum - minimum + 1);
		// clear discards the rolled amount and passes the negated current value of the chosen pool
		// instead.
		if (object.clear()) {
			amount = -WarpHelper.getWarp(player).get(type);
		}
		// A zero amount skips the WarpHelper call, as with the default bounds of 0 or when
		// clearing a pool that is already 0.
		if (amount != 0) {
			WarpHelper.addWarp(player, amount, type);
		}
	}
}
