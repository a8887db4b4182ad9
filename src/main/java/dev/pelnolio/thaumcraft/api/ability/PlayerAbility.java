/*
 * Lists player abilities, each deriving two IDs in the thaumcraft namespace from its path: the
 * ability's own attribute ID and a suppression attribute ID with "_suppression" appended. The
 * codec writes an ability as its full ID string and reads one back by scanning the constants for
 * an equal string.
 */
package dev.pelnolio.thaumcraft.api.ability;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.resources.ResourceLocation;

/**
 * Player abilities, each with an attribute ID and a matching suppression attribute ID.
 */
public enum PlayerAbility
{
    GOGGLES_OVERLAY("goggles_overlay"),
    AURA_REVEALING("aura_revealing");

    /**
     * Decoding compares against the full namespaced string, so "thaumcraft:goggles_overlay"
     * decodes while a bare "goggles_overlay" yields an error result rather than an exception.
     */
    public static final Codec<PlayerAbility> CODEC = Codec.STRING.comapFlatMap(
            id -> java.util.Arrays.stream(values())
                    .filter(ability -> ability.id.toString().equals(id))
                    .findFirst()
                    .map(DataResult::success)
                    .orElseGet(() -> DataResult.error(() -> "Unknown player ability: " + id)),
            ability -> ability.id.toString());

    private final ResourceLocation id;
    private final ResourceLocation suppressionAttribute;

    PlayerAbility(String path)
    {
        this.id = ResourceLocation.fromNamespaceAndPath("thaumcraft", path);
        // For GOGGLES_OVERLAY this gives thaumcraft:goggles_overlay_suppression.
        this.suppressionAttribute = ResourceLocation.fromNamespaceAndPath("thaumcraft", path + "_suppression");
    }

    public ResourceLocation attribute()
    {
        return id;
    }

    public ResourceLocation suppressionAttribute()
    {
        return suppressionAttribute;
    }
}
