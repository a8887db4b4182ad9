/*
 * Static client rendering helpers: billboard render types, aspect icon drawing, and the cast
 * origin beside a caster's hand. showFocusBeam joins resolveFocusCastOrigin with the effects API's
 * particle line, so beams start at the hand rather than the eye.
 */
package dev.pelnolio.thaumcraft.api.client;

import dev.pelnolio.thaumcraft.api.aspect.AspectApi;
import dev.pelnolio.thaumcraft.api.aspect.AspectDefinition;
import dev.pelnolio.thaumcraft.api.aspect.AspectId;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class ThaumcraftClientRenderApiCommon {
	/**
	 * Narrows close() to throw no checked exception, so try-with-resources needs no catch.
	 */
	public interface WorldRenderScope extends AutoCloseable { @Override void close(); }
	public record EffectFrame(ResourceLocation texture, float u0, float u1, float v0, float v1) {}
	private static final ResourceLocation SPARK=ResourceLocation.withDefaultNamespace("textures/particle/glint.png");
	protected ThaumcraftClientRenderApiCommon() {}

	public static EffectFrame effectFrame(EffectSequence sequence, int frame) { return new EffectFrame(SPARK,0,1,0,1); }

	/** Additive billboard render type. */
	public static RenderType legacyLinearAdditiveBillboard(ResourceLocation texture) { return RenderType.eyes(texture); }
	/** Translucent emissive billboard render type. */
	public static RenderType legacyLinearTranslucentBillboard(ResourceLocation texture) {
		return RenderType.entityTranslucentEmissive(texture);
	}
	public static WorldRenderScope beginAfterLevelWorldRender(org.joml.Matrix4f projection, org.joml.Matrix4f modelView, boolean applyViewRoll) { return () -> {}; }
	public static void drawAspect(GuiGraphics graphics, AspectId id, int x, int y, float opacity) {
		// Unknown aspects draw nothing; otherwise the aspect's packed colour tints its 16x16
		// texture at the given opacity.
		AspectDefinition definition=AspectApi.get(id); if(definition==null) return; int color=definition.color();
		graphics.setColor(((color>>16)&0xFF)/255F, ((color>>8)&0xFF)/255F, (color&0xFF)/255F, opacity);
		// Resets the tint to opaque white so later draws are not coloured.
		graphics.blit(definition.texture(), x, y, 0F, 0F, 16, 16, 16, 16); graphics.setColor(1F,1F,1F,1F);
	}
	public static Vec3 resolveFocusCastOrigin(LivingEntity source, InteractionHand hand) {
		Vec3 direction=source.getLookAngle();
		// The right side applies for the main hand of a right-handed entity or the off hand of a
		// left-handed one.
		boolean right=(hand==InteractionHand.MAIN_HAND)==(source.getMainArm()==HumanoidArm.RIGHT);
		// (-z, 0, x) is the horizontal perpendicular to the right of the look direction; looking
		// straight up or down makes it zero, so no sideways offset is applied.
		Vec3 side=new Vec3(-direction.z,0D,direction.x).normalize().scale(right?0.35D:-0.35D);
		// Example: an eye at (0, 64, 0) looking along +z with the right hand gives (-0.35, 63.85,
		// 0.5).
		return source.getEyePosition().add(direction.scale(0.5D)).add(side).add(0D,-0.15D,0D);
	}
	public static void showFocusBeam(ResourceLocation focus, LivingEntity source, InteractionHand hand, Vec3 target, int color, float strength, int channelTicks) {
		// Draws only when the caster's level is a ClientLevel, as a size-0.6 dust line from the
		// cast origin to target.
		if(source.level() instanceof net.minecraft.client.multiplayer.ClientLevel level) ThaumcraftClientEffectsApi.line(level, resolveFocusCastOrigin(source,hand), target, color, 0.6F);
	}
}
