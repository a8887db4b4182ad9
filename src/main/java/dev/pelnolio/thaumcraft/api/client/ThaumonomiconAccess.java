/*
 * The interface a Thaumonomicon screen offers to widgets: its Screen, layout, categories and
 * entries, plus calls to set tree bounds and category tabs, show a page spread, step back or
 * navigate to a research page.
 */
package dev.pelnolio.thaumcraft.api.client;

import dev.pelnolio.thaumcraft.api.research.ResearchCategoryKey;
import dev.pelnolio.thaumcraft.api.research.ResearchKey;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.screens.Screen;

public interface ThaumonomiconAccess {
	Screen screen();
	ThaumonomiconLayout layout();
	void setTreeBounds(int left, int top, int width, int height);
	List<ResearchCategoryKey> categories(); void setCategoryTabs(List<ThaumonomiconTab> tabs); Optional<ThaumonomiconReading> reading();
	boolean showSpread(int page); boolean back();

	Optional<ResearchCategoryKey> selectedCategory();
	List<ThaumonomiconEntry> entries();
	List<ThaumonomiconEntry> entries(boolean completedOnly);
	boolean navigate(ResearchKey key, int page, boolean opened);
}
