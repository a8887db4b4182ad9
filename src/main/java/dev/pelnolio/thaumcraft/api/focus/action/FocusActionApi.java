/*
 * Keeps a process-wide list of action handlers, each paired with its spec. register appends an
 * entry and returns a Registration that removes that entry. actions picks the entries whose target
 * is the given focus, skipping upgrade-owned ones, and orders them by descending priority. The
 * copy-on-write list lets lookups iterate while other code registers or unregisters.
 */
package dev.pelnolio.thaumcraft.api.focus.action;

import dev.pelnolio.thaumcraft.api.Registration;
import dev.pelnolio.thaumcraft.api.focus.FocusId;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Registers focus action handlers. */
public final class FocusActionApi
{
	private FocusActionApi()
	{
	}

	public static Registration register(
			FocusActionSpec specification,
			FocusActionHandler handler)
	{
		var entry = new Entry(specification, handler);
		ENTRIES.add(entry);
		// Removal uses record equality. If an equal spec and handler were registered twice, one
		// call removes only the first match.
		return Registration.of(() -> ENTRIES.remove(entry));
	}

	/** Returns the actions targeting the focus, highest priority first. */
	public static List<Entry> actions(FocusId id)
	{
		var candidates = new ArrayList<Entry>();
		for (Entry entry : ENTRIES)
		{
			if (entry.spec().target()
					instanceof FocusActionTarget.Focus target
					&& target.id().equals(id))
			{
				candidates.add(entry);
			}
		}
		// List.sort is stable, so entries with equal priority stay in registration order.
		// Reversing the comparator puts priority 10 before 0.
		candidates.sort(Comparator.<Entry>comparingInt(
				entry -> entry.spec().priority()).reversed());
		return candidates;
	}

	public record Entry(
			FocusActionSpec spec,
			FocusActionHandler handler)
	{
	}

	private static final List<Entry> ENTRIES = new CopyOnWriteArrayList<>();
}
