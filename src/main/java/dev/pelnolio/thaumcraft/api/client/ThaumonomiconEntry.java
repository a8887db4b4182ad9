/*
 * Holds one research entry's key, category, titles, completion flag and recipe outputs. It copies
 * Components and ItemStacks both on the way in and on the way out, so callers never share the
 * stored instances.
 */
package dev.pelnolio.thaumcraft.api.client;

import dev.pelnolio.thaumcraft.api.research.ResearchCategoryKey;
import dev.pelnolio.thaumcraft.api.research.ResearchKey;

import java.util.List;
import java.util.Objects;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Immutable view of one Thaumonomicon entry. */
public record ThaumonomiconEntry(ResearchKey key, ResearchCategoryKey category, Component title, Component categoryTitle, boolean complete, List<RecipeOutput> outputs) {
	public ThaumonomiconEntry {
		Objects.requireNonNull(key,"key"); Objects.requireNonNull(category,"category"); title=Objects.requireNonNull(title,"title").copy();
		// List.copyOf rejects a null list or null elements; outputs must stay empty unless the
		// entry is complete.
		categoryTitle=Objects.requireNonNull(categoryTitle,"categoryTitle").copy(); outputs=List.copyOf(outputs);
		if(!complete && !outputs.isEmpty()) throw new IllegalArgumentException("Unread recipe outputs");
	}
	/**
	 * Returns a fresh copy on each call, so edits to the result do not reach the record.
	 */
	@Override public Component title() { return title.copy(); }
	@Override public Component categoryTitle() { return categoryTitle.copy(); }
	/** A recipe output and the page it comes from. */
	public record RecipeOutput(ItemStack stack, int sourcePage) { public RecipeOutput { stack=Objects.requireNonNull(stack,"stack").copy(); if(sourcePage<0) throw new IllegalArgumentException("Negative page index"); } @Override public ItemStack stack() { return stack.copy(); } }
}
