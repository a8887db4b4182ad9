/*
 * Each beam texture constant maps its path into thaumcraft:textures/misc/<path>.png; for example,
 * PRIMARY resolves to thaumcraft:textures/misc/beam_primary.png.
 */
package dev.pelnolio.thaumcraft.api.client;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public enum BeamTexture { DEFAULT("beam"), PRIMARY("beam_primary"), SECONDARY("beam_secondary"), TERTIARY("beam_tertiary"); private final String path; BeamTexture(String path) { this.path = path; } public ResourceLocation texture() { return Objects.requireNonNull(ResourceLocation.tryBuild("thaumcraft", "textures/misc/" + path + ".png")); } }
