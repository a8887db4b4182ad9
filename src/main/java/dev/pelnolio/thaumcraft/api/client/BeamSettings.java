package dev.pelnolio.thaumcraft.api.client;

import java.util.Objects;

/**
 * @param texture source texture
 * @param color RGB tint
 * @param lifetime visible ticks
 * @param width start width
 * @param endScale end width multiplier
 * @param reverse reverse texture flow
 * @param pulse enable opacity pulsing
 * @param rotationSpeed rotation speed
 * @param additive use additive blending
 */
public record BeamSettings(BeamTexture texture, EffectColor color, int lifetime, float width, float endScale, boolean reverse, boolean pulse, int rotationSpeed, boolean additive) { public BeamSettings { Objects.requireNonNull(texture, "texture"); Objects.requireNonNull(color, "color"); if (lifetime < 1 || lifetime > 1_200 || !Float.isFinite(width) || width <= 0F || width > 64F || !Float.isFinite(endScale) || endScale < 0F || endScale > 64F || rotationSpeed < 1 || rotationSpeed > 360) throw new IllegalArgumentException("Invalid beam settings"); } }
