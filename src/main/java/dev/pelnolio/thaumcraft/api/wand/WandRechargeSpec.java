/*
 * Specifies which vis a rod recharges: none, any channel, or one specific channel. CODEC maps
 * these to "none", "*" and the aspect's serialized id, and the compact constructor ties the
 * channel's presence to ASPECT mode, so every instance can be encoded.
 */
package dev.pelnolio.thaumcraft.api.wand;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import dev.pelnolio.thaumcraft.api.aspect.AspectId;
import dev.pelnolio.thaumcraft.api.aspect.VisChannel;

import java.util.Objects;
import java.util.Optional;

public record WandRechargeSpec(WandRechargeSpec.Mode mode, Optional<VisChannel> aspect) {
    public static final Codec<WandRechargeSpec> CODEC = Codec.STRING.comapFlatMap(
            WandRechargeSpec::decode,
            spec -> switch (spec.mode()) {
                case NONE -> "none";
                case ANY -> "*";
                // orElseThrow cannot fire here, because the constructor guarantees that ASPECT
                // carries a channel.
                case ASPECT -> spec.aspect().orElseThrow().aspectId().serialized();
            });

    public enum Mode { NONE, ANY, ASPECT }

    public WandRechargeSpec {
        mode = Objects.requireNonNull(mode, "mode");
        aspect = Objects.requireNonNull(aspect, "aspect");
        // A channel is required for ASPECT and forbidden otherwise; e.g. ANY with a channel
        // throws, as does ASPECT without one.
        if ((mode == Mode.ASPECT) != aspect.isPresent()) {
            throw new IllegalArgumentException("Only ASPECT recharge accepts an aspect id");
        }
    }

    public static WandRechargeSpec none() { return new WandRechargeSpec(Mode.NONE, Optional.empty()); }
    public static WandRechargeSpec any() { return new WandRechargeSpec(Mode.ANY, Optional.empty()); }
    public static WandRechargeSpec aspect(VisChannel aspect) {
        return new WandRechargeSpec(Mode.ASPECT, Optional.of(Objects.requireNonNull(aspect, "aspect")));
    }

    private static DataResult<WandRechargeSpec> decode(String value) {
        try {
            return DataResult.success(switch (value) {
                case "none" -> none();
                case "*" -> any();
                // Any other string is read as an aspect id; a parse failure or an aspect with no
                // channel ends in the catch below as an error result.
                default -> aspect(VisChannel.fromAspectId(AspectId.parse(value))
                        .orElseThrow(() -> new IllegalArgumentException("Unknown wand recharge channel: " + value)));
            });
        } catch (RuntimeException exception) {
            return DataResult.error(() -> "Invalid wand recharge channel '" + value + "': " + exception.getMessage());
        }
    }
}
