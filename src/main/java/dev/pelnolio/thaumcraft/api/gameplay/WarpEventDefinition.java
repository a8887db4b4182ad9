/*
 * Records one event's id, roll bounds and weight as given, together with its JSON body.
 */
package dev.pelnolio.thaumcraft.api.gameplay;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

/** Immutable, defensively copied definition of one weighted event and its roll range. */
public record WarpEventDefinition(ResourceLocation id, int minimumRoll, int maximumRoll,
        double weight,
        JsonObject definition) {
    public WarpEventDefinition(ResourceLocation id, int minimumRoll, int maximumRoll, double weight,
            JsonObject definition) {
        this.id = id;
        this.minimumRoll = minimumRoll;
        this.maximumRoll = maximumRoll;
        this.weight = weight;
        // Deep-copying here and in the accessor means neither the caller's object nor any returned
        // copy can change the stored JSON; a null definition throws.
        this.definition = definition.deepCopy();
    }

    public JsonObject definition() {
        return definition.deepCopy();
    }
}
