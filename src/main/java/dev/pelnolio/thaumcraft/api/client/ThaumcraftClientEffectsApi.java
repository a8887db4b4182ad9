/*
 * Spawns client-side particle effects into a ClientLevel using vanilla particle types. Line-shaped
 * effects such as trails, lightning and beams go through the private line helper. That helper
 * spaces particles along a segment, with a count scaled by the player's particle setting and
 * clamped to 2..64 steps. Colours arrive as packed 0xRRGGBB ints or float triples and become
 * DustParticleOptions.
 */
package dev.pelnolio.thaumcraft.api.client;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.phys.Vec3;

public final class ThaumcraftClientEffectsApi {
	private ThaumcraftClientEffectsApi() {}

	/**
	 * Splits packed 0xRRGGBB into dust colour components and clamps size to [0.2, 4]; a size of 10
	 * becomes 4 and 0.05 becomes 0.2.
	 */
	private static net.minecraft.core.particles.DustParticleOptions dust(int rgb, float size) {
		return new net.minecraft.core.particles.DustParticleOptions(new org.joml.Vector3f(((rgb>>16)&255)/255F, ((rgb>>8)&255)/255F, (rgb&255)/255F), Math.max(0.2F, Math.min(4F, size)));
	}
	/**
	 * Packs float channels back into 0xRRGGBB, truncating each; 1.0 gives 255 and 0.5 gives 127.
	 */
	private static int rgb(float red, float green, float blue) { return (((int)(red*255F)&255)<<16)|(((int)(green*255F)&255)<<8)|((int)(blue*255F)&255); }

	/**
	 * Package-visible entry that the render API uses for focus beams, drawn at density 4 particles
	 * per block.
	 */
	static void line(net.minecraft.client.multiplayer.ClientLevel level, Vec3 start, Vec3 end, int color, float size) { line(level,start,end,dust(color,size),4); }

	private static void line(net.minecraft.client.multiplayer.ClientLevel level, Vec3 start, Vec3 end, net.minecraft.core.particles.ParticleOptions particle, int density) {
		// The step count is length times density, quality-scaled, then clamped to [2, 64]. A
		// 5-block line at density 4 asks for 20, which DECREASED halves to 10. A 0.4-block line
		// truncates to 1 and is raised to 2.
		Vec3 delta=end.subtract(start); int steps=Math.min(64, Math.max(2, qualityScaledParticleCount((int)(delta.length()*density))));
		// The loop is inclusive, so steps+1 particles land, covering both endpoints at t=0 and
		// t=1.
		for(int i=0;i<=steps;i++) { Vec3 point=start.add(delta.scale(i/(double)steps)); level.addParticle(particle, point.x, point.y, point.z, 0D, 0D, 0D); }
	}

	/** Scales a requested particle count by the client's particle-status option. */
	public static int qualityScaledParticleCount(int requested) {
		// DECREASED halves and MINIMAL quarters the request, never below 1, so a request of 7
		// becomes 3 or 1; only ALL can return 0.
		return switch(Minecraft.getInstance().options.particles().get()) { case ALL -> requested; case DECREASED -> Math.max(1, requested/2); case MINIMAL -> Math.max(1, requested/4); };
	}

	public static void spawnEssentiaTrail(net.minecraft.client.multiplayer.ClientLevel level, Vec3 start, Vec3 end, int amount, int color, float size) {
		// Uses density 3, so trails are sparser than density-4 lines.
		line(level,start,end,dust(color,size),3);
	}

	public static void spawnDestinationWisp(net.minecraft.client.multiplayer.ClientLevel level, Vec3 start, Vec3 end, float intensity, int color, boolean accent, float size) {
		// Emits one END_ROD particle at start, with velocity 5% of the start-to-end offset, moving
		// toward end.
		Vec3 velocity=end.subtract(start).scale(0.05D); level.addParticle(ParticleTypes.END_ROD,start.x,start.y,start.z,velocity.x,velocity.y,velocity.z);
	}

	public static void spawnWispMote(net.minecraft.client.multiplayer.ClientLevel level, Vec3 position, float size, float red, float green, float blue, boolean accent, float intensity) {
		// Size is doubled before the dust clamp, so any size above 2 renders at 4; intensity sets
		// a downward drift of 0.05 per unit.
		level.addParticle(dust(rgb(red,green,blue), size*2F), position.x,position.y,position.z,0D,-intensity*0.05D,0D);
	}

	public static void spawnBlockRune(net.minecraft.client.multiplayer.ClientLevel level, Vec3 position, float sourceX, float sourceY, float sourceZ, int color, float scale) {
		level.addParticle(ParticleTypes.ENCHANT,position.x,position.y,position.z,0D,0.05D,0D);
	}

	public static void spawnBurst(net.minecraft.client.multiplayer.ClientLevel level, Vec3 position, float intensity) {
		// The count is re-read each iteration; each particle's velocity on every axis lies in ±0.1
		// times intensity.
		for(int i=0;i<qualityScaledParticleCount(8);i++) level.addParticle(ParticleTypes.END_ROD,position.x,position.y,position.z,(level.random.nextDouble()-.5D)*.2D*intensity,(level.random.nextDouble()-.5D)*.2D*intensity,(level.random.nextDouble()-.5D)*.2D*intensity);
	}

	public static void spawnFocusLightning(net.minecraft.client.multiplayer.ClientLevel level, Vec3 start, Vec3 end) {
		line(level,start,end,ParticleTypes.ELECTRIC_SPARK,4);
	}

	public static void spawnShockLightning(net.minecraft.client.multiplayer.ClientLevel level, Vec3 start, Vec3 end) {
		line(level,start,end,ParticleTypes.ELECTRIC_SPARK,4);
	}

	public static void spawnNodeLightning(net.minecraft.client.multiplayer.ClientLevel level, Vec3 start, Vec3 end) {
		// The same spark line as the focus and shock variants, but at density 3, so fewer
		// particles per block.
		line(level,start,end,ParticleTypes.ELECTRIC_SPARK,3);
	}

	public static void spawnBeam(net.minecraft.client.multiplayer.ClientLevel level, Vec3 start, Vec3 end, BeamSettings beam) {
		// Repacks the beam's float colour for dust and uses width as particle size, raised to at
		// least 0.5. Width 0.2 draws at 0.5, and width 10 is then clamped to 4 by dust.
		EffectColor c=beam.color(); line(level,start,end,dust(rgb(c.red(),c.green(),c.blue()),Math.max(.5F,beam.width())),4);
	}

	public static void spawnBeam(net.minecraft.client.multiplayer.ClientLevel level, Vec3 start, net.minecraft.world.entity.Entity entity, BeamSettings beam) {
		// Aims at the entity's mid-height: its position plus half its bounding-box height.
		spawnBeam(level,start,entity.position().add(0D,entity.getBbHeight()/2F,0D),beam);
	}
}
