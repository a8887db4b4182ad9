/*
 * Holds an RGB colour as three floats, each checked to be finite and within [0, 1].
 */
package dev.pelnolio.thaumcraft.api.client;

public record EffectColor(float red, float green, float blue) {
	public EffectColor { if (!valid(red) || !valid(green) || !valid(blue)) throw new IllegalArgumentException("Effect RGB components must be finite and in [0, 1]"); }
	/**
	 * Reads the low 24 bits as 0xRRGGBB; 0xFF8000 gives (1.0, about 0.502, 0.0).
	 */
	public static EffectColor rgb(int rgb) { return new EffectColor(((rgb >> 16) & 0xFF) / 255F, ((rgb >> 8) & 0xFF) / 255F, (rgb & 0xFF) / 255F); }
	private static boolean valid(float component) { return Float.isFinite(component) && component >= 0F && component <= 1F; }
}
