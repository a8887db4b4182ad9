/*
 * Checks the client render helpers: aspect icons drawn through GuiGraphics with a colour tint, the
 * hand-side cast origin of a focus, focus beams drawn as particle lines, and additive and
 * translucent billboard RenderTypes. The icon test changes global state (distribution, client
 * level, current server, shader colour), and the AfterEach puts each back.
 */
package dev.pelnolio.thaumcraft.api.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.pelnolio.thaumcraft.api.aspect.AspectId;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.telmenia.tccompat.TestHost;

class ThaumcraftClientRenderApiTest {
    private final ClientLevel level = new ClientLevel();
    /**
     * Stands at the origin with default rotation; the asserts below show an eye height of 1.62.
     */
    private final Player player = new Player(level, "Caster");

    @AfterEach
    void reset() {
        Minecraft.getInstance().level = null;
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
    }

    @Test
    void drawAspectTintsBlitsAndResetsTheTint() {
        // The client distribution, the client level and the cleared current server are all set
        // before drawing, and the AfterEach undoes each one.
        TestHost.start();
        ServerLifecycleHooks.setCurrentServer(null);
        FMLEnvironment.dist = Dist.CLIENT;
        Minecraft.getInstance().level = level;
        var graphics = new GuiGraphics();
        // Ignis colour 0xFF5A01 becomes the tint 1, 0x5A/255, 0x01/255 with alpha 0.5 from the
        // argument; the unknown aspect adds no blit, so the list has one 16 by 16 entry at 3, 4.
        ThaumcraftClientRenderApi.drawAspect(graphics, AspectId.parse("thaumaturge:ignis"), 3, 4, .5F);
        ThaumcraftClientRenderApi.drawAspect(graphics, AspectId.parse("thaumaturge:unknown"), 3, 4, 1F);
        assertEquals(List.of(new GuiGraphics.Blit(ResourceLocation.parse("thaumaturge:textures/aspects/ignis.png"),
                3, 4, 0F, 0F, 16, 16, 16, 16, 1F, 0x5A / 255F, 0x01 / 255F, .5F)), graphics.blits);
        // The shader colour is back to white after the blit.
        assertArrayEquals(new float[] {1F, 1F, 1F, 1F}, RenderSystem.getShaderColor());
    }

    @Test
    void castOriginSitsOnTheHandsSide() {
        // At the origin looking along +z, the right side is -x.
        var origin = ThaumcraftClientRenderApi.resolveFocusCastOrigin(player, InteractionHand.MAIN_HAND);
        // The main hand of a right-handed player sits 0.35 to the right, 0.5 ahead and 0.15 below
        // the eyes; the off hand or a left main arm moves it to +x, and looking straight down with
        // pitch 90 removes the sideways offset.
        assertEquals(-.35, origin.x, 1e-9);
        assertEquals(1.62 - .15, origin.y, 1e-6);
        assertEquals(.5, origin.z, 1e-9);
        assertEquals(.35, ThaumcraftClientRenderApi.resolveFocusCastOrigin(player, InteractionHand.OFF_HAND).x, 1e-9);
        player.setMainArm(HumanoidArm.LEFT);
        assertEquals(.35, ThaumcraftClientRenderApi.resolveFocusCastOrigin(player, InteractionHand.MAIN_HAND).x, 1e-9);
        player.setXRot(90F);
        assertEquals(0, ThaumcraftClientRenderApi.resolveFocusCastOrigin(player, InteractionHand.MAIN_HAND).x, 1e-9);
    }

    @Test
    void focusBeamDrawsAParticleLineFromTheCastOrigin() {
        var origin = ThaumcraftClientRenderApi.resolveFocusCastOrigin(player, InteractionHand.MAIN_HAND);
        ThaumcraftClientRenderApi.showFocusBeam(ResourceLocation.parse("thaumcraft:shock"), player,
                InteractionHand.MAIN_HAND, origin.add(0, 0, 10), 0xFF0000, 1F, 5);
        // Both ends are included: particle 0 sits at the cast origin and particle 40 ten blocks
        // further along z.
        assertEquals(41, level.particles.size());
        assertEquals(origin.x, level.particles.get(0).x(), 1e-9);
        assertEquals(origin.z + 10, level.particles.get(40).z(), 1e-9);
    }

    @Test
    void billboardRenderTypesAreMadeForTheTexture() {
        var texture = ResourceLocation.parse("thaumcraft:textures/misc/beam.png");
        RenderType additive = ThaumcraftClientRenderApi.legacyLinearAdditiveBillboard(texture);
        RenderType translucent = ThaumcraftClientRenderApi.legacyLinearTranslucentBillboard(texture);
        // Both types keep the given texture and differ in their transparency shard.
        assertEquals(List.of(texture, texture), List.of(additive.texture(), translucent.texture()));
        assertTrue(additive.shards().stream().map(RenderStateShard::name).toList().contains("additive_transparency"));
        assertTrue(translucent.shards().stream().map(RenderStateShard::name).toList().contains("translucent_transparency"));
    }
}
