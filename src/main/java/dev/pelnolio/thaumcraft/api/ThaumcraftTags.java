/*
 * Builds the tag keys used to test whether entity types, items, blocks and fluids belong to named
 * sets. Most keys sit in the thaumcraft namespace and are made by the private helpers, which all
 * route through id. A few point at vanilla minecraft tags or the shared c namespace, so content
 * listed in those tags counts as well. Keys are created once at class initialization and hold only
 * an identifier; which entries belong to each set comes from tag data loaded at runtime.
 */
package dev.pelnolio.thaumcraft.api;

import java.util.Objects;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

/**
 * Thaumcraft 4 tag keys for entity, item, block and fluid sets.
 */
public final class ThaumcraftTags {
    /**
     * Each entity helper call yields a key in the entity type registry, for example
     * entity("tainted") becomes thaumcraft:tainted.
     */
    public static final TagKey<EntityType<?>> TAINTED_ENTITIES = entity("tainted");
    public static final TagKey<EntityType<?>> ELDRITCH_ENTITIES = entity("eldritch");
    public static final TagKey<EntityType<?>> CRIMSON_CULTISTS = entity("crimson_cult");
    public static final TagKey<EntityType<?>> CRIMSON_CULT_REINFORCEMENTS =
            entity("crimson_cult_reinforcements");
    public static final TagKey<EntityType<?>> ELDRITCH_CRABS = entity("eldritch_crabs");

    /**
     * This key and the next reuse the vanilla undead and arthropod tags instead of thaumcraft
     * ones, so any entity type in those vanilla tags is included without a separate data file.
     */
    public static final TagKey<EntityType<?>> UNDEAD_ENTITIES = TagKey.create(
            Registries.ENTITY_TYPE,
            ResourceLocation.fromNamespaceAndPath("minecraft", "undead")
    );
    public static final TagKey<EntityType<?>> ARTHROPOD_ENTITIES = TagKey.create(
            Registries.ENTITY_TYPE,
            ResourceLocation.fromNamespaceAndPath("minecraft", "arthropod")
    );

    /**
     * parse splits on the colon into namespace c and path ingots/thaumium, so ingots tagged by
     * other content under that shared tag also match.
     */
    public static final TagKey<Item> THAUMIUM_INGOTS = TagKey.create(
            Registries.ITEM,
            ResourceLocation.parse("c:ingots/thaumium")
    );

    /**
     * This key points at the vanilla incorrect_for_diamond_tool tag, so the set is exactly
     * whatever blocks that vanilla tag holds.
     */
    public static final TagKey<Block> INCORRECT_FOR_THAUMIUM_TOOL = TagKey.create(
            Registries.BLOCK,
            ResourceLocation.fromNamespaceAndPath("minecraft", "incorrect_for_diamond_tool")
    );

    public static final TagKey<Item> REPAIRABLE_ITEMS = item("repairable");
    public static final TagKey<Item> CRAFTING_TRANSMUTATION_CATALYSTS =
            item("crafting_transmutation_catalysts");
    public static final TagKey<Item> INFUSION_MASK_HELMETS = item("infusion_mask_helmets");
    public static final TagKey<Item> FORTRESS_ARMOR = item("fortress_armor");
    public static final TagKey<Item> HIDES_SKIN_LAYERS = item("hides_skin_layers");
    public static final TagKey<Item> WAND_RODS = item("wand_rods");
    public static final TagKey<Item> STAFF_CORES = item("staff_cores");
    public static final TagKey<Item> WAND_CAPS = item("wand_caps");
    public static final TagKey<Item> RESEARCH_NOTE_COPY_PAPER = item("research_note_copy_paper");
    public static final TagKey<Item> RESEARCH_NOTE_COPY_INK = item("research_note_copy_ink");
    /**
     * A slash in the path is kept as part of the identifier, giving
     * thaumcraft:essentia/resonator_full_contents, which nests the tag one folder deeper than the
     * flat names around it.
     */
    public static final TagKey<Block> RESONATOR_FULL_CONTENTS =
            block("essentia/resonator_full_contents");
    public static final TagKey<Block> INFUSION_PEDESTALS = block("infusion_pedestals");
    public static final TagKey<Block> ESSENTIA_JARS = block("essentia_jars");
    public static final TagKey<Block> INFUSION_STABILIZERS = block("infusion_stabilizers");
    public static final TagKey<Block> PORTABLE_HOLE_BLACKLIST = block("portable_hole_blacklist");
    public static final TagKey<Block> LAMP_GROWTH_BLACKLIST = block("lamp_growth_blacklist");
    public static final TagKey<Block> GOLEM_STANDARD_CROPS = block("golem_standard_crops");
    public static final TagKey<Block> GOLEM_CLICKABLE_CROPS = block("golem_clickable_crops");
    public static final TagKey<Block> GOLEM_STACKED_CROPS = block("golem_stacked_crops");
    public static final TagKey<Block> GREATWOOD_GROWS_ON = block("greatwood_grows_on");
    public static final TagKey<Block> SILVERWOOD_GROWS_ON = block("silverwood_grows_on");
    public static final TagKey<Block> NODE_GENERATION_REPLACEABLE =
            block("node_generation_replaceable");
    public static final TagKey<Block> NODE_JAR_HOSTS = block("node_jar_hosts");
    /**
     * The nodes/ prefix groups these keys under one tag folder; each still resolves separately,
     * e.g. thaumcraft:nodes/discharge.
     */
    public static final TagKey<Block> NODE_RECHARGE_SOURCES = block("nodes/recharge_sources");
    public static final TagKey<Block> NODE_DISCHARGE = block("nodes/discharge");
    public static final TagKey<Block> NODE_STATE_MUTATION = block("nodes/state_mutation");
    public static final TagKey<Block> NODE_STATE_TRANSFER = block("nodes/state_transfer");
    public static final TagKey<Block> NODE_ENERGIZABLE = block("nodes/energizable");
    public static final TagKey<Block> NODE_ENERGIZED = block("nodes/energized");
    public static final TagKey<Block> NODE_STABILIZABLE = block("nodes/stabilizable");
    public static final TagKey<Block> NODE_OCULUS_TARGETS = block("nodes/oculus_targets");
    public static final TagKey<Block> NODE_PEARL_TARGETS = block("nodes/pearl_targets");
    public static final TagKey<Block> TAINT_CONVERTS_TO_CRUSTED_TAINT =
            block("taint_converts_to_crusted_taint");
    public static final TagKey<Block> TAINT_CONVERTS_TO_TAINTED_SOIL =
            block("taint_converts_to_tainted_soil");
    public static final TagKey<Block> TAINTACLE_DIRECT_SPAWNABLE_ON =
            block("taintacle_direct_spawnable_on");
    public static final TagKey<Block> WARDING_AURA_SOURCES = block("warding_aura_sources");
    public static final TagKey<Block> HEAT_SOURCES = block("heat_sources");
    /**
     * There is no fluid helper, so this key is built inline with id. It shares the path
     * heat_sources with HEAT_SOURCES, but the two live in different registries and are distinct
     * tags.
     */
    public static final TagKey<Fluid> HEAT_SOURCE_FLUIDS = TagKey.create(
            Registries.FLUID,
            id("heat_sources")
    );
    public static final TagKey<Block> BELLOWS = block("bellows");
    public static final TagKey<Item> ALCHEMICAL_FURNACE_BOOST_FUELS =
            item("alchemical_furnace_boost_fuels");
    public static final TagKey<Block> ARCANE_BORE_LAMPS = block("arcane_bore_lamps");

    private ThaumcraftTags() {
    }

    /**
     * These helpers fix the registry type and delegate the identifier to id, so every key they
     * make shares the thaumcraft namespace and the same path checks.
     */
    private static TagKey<EntityType<?>> entity(String path) {
        return TagKey.create(Registries.ENTITY_TYPE, id(path));
    }

    private static TagKey<Item> item(String path) {
        return TagKey.create(Registries.ITEM, id(path));
    }

    private static TagKey<Block> block(String path) {
        return TagKey.create(Registries.BLOCK, id(path));
    }

    /**
     * tryBuild returns null when the path holds characters an identifier does not allow, such as
     * uppercase letters. requireNonNull turns that into an exception during class initialization,
     * so a bad path stops loading this class instead of leaving a null key.
     */
    private static ResourceLocation id(String path) {
        return Objects.requireNonNull(ResourceLocation.tryBuild("thaumcraft", path));
    }
}
