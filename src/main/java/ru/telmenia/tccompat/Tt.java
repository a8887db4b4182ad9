package ru.telmenia.tccompat;

import com.leclowndu93150.thaumaturge.api.aspect.AspectInstance;
import com.leclowndu93150.thaumaturge.api.aspect.AspectList;
import com.leclowndu93150.thaumaturge.api.aspect.IAspect;

import dev.pelnolio.thaumcraft.api.aspect.AspectAmounts;
import dev.pelnolio.thaumcraft.api.aspect.AspectId;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import ru.telmenia.tccompat.client.ClientAccess;

/**
 * Canonical-vocabulary bridge. Backend is thaumaturge's aspect registry
 * ({@value #NS} namespace). Registry key lookup and holder resolution for
 * {@link AspectId}s live here.
 */
public final class Tt {

	public static final String NS = "thaumaturge";

	public static final ResourceKey<Registry<IAspect>> ASPECTS =
			IAspect.REGISTRY_KEY;

	private Tt() {}

	/** Current registry access, preferring the server, else the client. */
	public static @Nullable RegistryAccess access() {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server != null) return server.registryAccess();
		// The client fallback applies only on the physical client, so a dedicated server with no
		// running server gets null.
		if (FMLEnvironment.dist.isClient()) {
			return ClientAccess.registries();
		}
		return null;
	}

	/**
	 * Registry access with a hard contract: throws
	 * {@link IllegalStateException} when neither a server nor a client level
	 * is available. Single place for the level-or-global fallback.
	 */
	public static RegistryAccess access(@Nullable Level level) {
		// A supplied level's registries win even while a server is running; the global fallback is
		// only for a null level.
		if (level != null) return level.registryAccess();
		RegistryAccess fallback = access();
		if (fallback == null) {
			throw new IllegalStateException(
					"No registries yet: no server and no client level");
		}
		return fallback;
	}

	/** The live aspect registry, prefer the level's access. */
	public static Optional<Registry<IAspect>> aspects(@Nullable Level level) {
		// Unlike access(Level), this never throws: with no level, server or client registries it
		// returns empty.
		RegistryAccess access = level != null
				? level.registryAccess() : access();
		return access == null ? Optional.empty() : access.registry(ASPECTS);
	}

	public static ResourceKey<IAspect> key(AspectId id) {
		return ResourceKey.create(ASPECTS, id.value());
	}

	public static AspectId id(ResourceKey<IAspect> key) {
		return AspectId.of(key.location());
	}

	public static AspectId id(Holder<IAspect> holder) {
		// A holder with no registry key cannot be mapped to an id and fails here.
		return holder.unwrapKey().map(Tt::id).orElseThrow(
				() -> new IllegalArgumentException(
						"Unregistered aspect " + holder));
	}

	public static Optional<Holder<IAspect>> holder(@Nullable Level level,
			AspectId id) {
		return aspects(level).flatMap(r -> r.getHolder(key(id)));
	}

	public static Holder<IAspect> require(@Nullable Level level, AspectId id) {
		return holder(level, id).orElseThrow(
				() -> new IllegalArgumentException("Unknown aspect " + id));
	}

	/** Resolve an internal id-keyed {@link AspectAmounts} to a thaumaturge list. */
	public static AspectList toList(@Nullable Level level,
			AspectAmounts amounts) {
		List<AspectInstance> entries = new ArrayList<>();
		// Ids missing from the registry, or any id when no registry is available, are dropped
		// without error, so the list can be shorter than the input.
		amounts.amounts().forEach((aid, amount) -> holder(level, aid)
				.ifPresent(
						h -> entries.add(new AspectInstance(h, amount))));
		return AspectList.ofEntries(entries);
	}

	/** Flatten a thaumaturge list to the internal id-keyed map at the boundary. */
	public static AspectAmounts toAmounts(@Nullable AspectList list) {
		// Null and empty lists both map to the shared EMPTY value.
		if (list == null || list.isEmpty()) return AspectAmounts.EMPTY;
		Map<AspectId, Integer> m = new LinkedHashMap<>();
		for (AspectInstance e : list.entries()) {
			// Entries whose holder has no key are skipped. Repeated aspects are summed in
			// first-seen order, e.g. entries of 3 and 5 for one aspect give 8.
			e.aspect().unwrapKey().ifPresent(
					k -> m.merge(id(k), e.amount(), Integer::sum));
		}
		return new AspectAmounts(m);
	}

	public static ResourceLocation rl(String path) {
		return ResourceLocation.fromNamespaceAndPath(NS, path);
	}
}
