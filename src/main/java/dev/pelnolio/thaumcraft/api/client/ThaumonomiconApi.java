/*
 * Keeps two client registries: text argument sources that fill translated research text, and
 * widget factories built against a ThaumonomiconAccess. resolveText looks up each argument by
 * source id and formats the result; a missing or failing source yields "?" and is logged once.
 * Widget factories sit in an insertion-ordered map guarded by the class lock, and createWidgets
 * copies that map under the lock before calling the factories.
 */
package dev.pelnolio.thaumcraft.api.client;

import com.mojang.logging.LogUtils;

import dev.pelnolio.thaumcraft.api.Registration;
import dev.pelnolio.thaumcraft.api.research.ResearchTextArgument;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class ThaumonomiconApi {
	private static final Map<ResourceLocation, Function<ThaumonomiconAccess, AbstractWidget>> WIDGETS=new LinkedHashMap<>();
	private static final Map<ResourceLocation, ArgumentSource> ARGUMENT_SOURCES=new ConcurrentHashMap<>();
	/**
	 * Source ids already warned about as missing; registering an id clears its mark, so a later
	 * absence warns again.
	 */
	private static final Set<ResourceLocation> MISSING_SOURCES=ConcurrentHashMap.newKeySet();
	/**
	 * reported flips once, so a failing provider logs only its first error.
	 */
	private record ArgumentSource(BiFunction<ThaumonomiconTextContext,String,Object> provider, AtomicBoolean reported) {}
	private ThaumonomiconApi() {}

	/** Registers a source that resolves arguments in Thaumonomicon text. */
	public static Registration registerTextArgumentSource(ResourceLocation source, BiFunction<ThaumonomiconTextContext,String,Object> provider) {
		Objects.requireNonNull(source, "source"); Objects.requireNonNull(provider, "provider"); var registered=new ArgumentSource(provider,new AtomicBoolean());
		// Duplicate ids are rejected rather than replaced.
		if(ARGUMENT_SOURCES.putIfAbsent(source,registered)!=null) throw new IllegalArgumentException("Duplicate book text argument source: "+source);
		// Closing removes only this exact registration, leaving any later one under the same id.
		MISSING_SOURCES.remove(source); return Registration.of(() -> ARGUMENT_SOURCES.remove(source,registered));
	}

	public static Component resolveText(ThaumonomiconTextContext context, List<ResearchTextArgument> arguments) {
		// Arguments resolve in list order into the positional translation arguments.
		return Component.translatable(context.translationKey(), arguments.stream().map(argument -> resolveArgument(context,argument)).toArray());
	}

	private static Object resolveArgument(ThaumonomiconTextContext context, ResearchTextArgument argument) {
		ArgumentSource source=ARGUMENT_SOURCES.get(argument.source());
		if(source==null) {
			// add returns true only the first time, which limits the warning to once per id.
			if(MISSING_SOURCES.add(argument.source())) LogUtils.getLogger().warn("Missing Thaumonomicon text source: {}",argument.source());
			return "?";
		}
		try {
			Object resolved=Objects.requireNonNull(source.provider().apply(context,argument.value()),"text argument");
			// Numbers go through BigDecimal of their string form, multiplied by scale, plus
			// offset, with trailing zeros stripped; 2.5 with scale 4 and offset 1 gives "11".
			if(resolved instanceof Number number) return new BigDecimal(number.toString()).multiply(BigDecimal.valueOf(argument.scale())).add(BigDecimal.valueOf(argument.offset())).stripTrailingZeros().toPlainString();
			// A non-numeric result with any scale or offset counts as a failure.
			if(argument.scale()!=1D || argument.offset()!=0D) throw new IllegalArgumentException("Only numeric text arguments may be scaled");
			if(resolved instanceof String || resolved instanceof Component) return resolved;
			throw new IllegalArgumentException("Text source must return a number, string or Component");
		} catch(RuntimeException exception) {
			// Catches every runtime failure, including a null result, an unsupported type or an
			// unparsable number such as NaN; only the source's first failure is logged.
			if(source.reported().compareAndSet(false,true)) LogUtils.getLogger().error("Thaumonomicon text source failed: {}",argument.source(),exception);
			return "?";
		}
	}
	/** Registers a widget factory; widgets are created in registration order. */
	public static synchronized Registration registerWidget(ResourceLocation id, Function<ThaumonomiconAccess, AbstractWidget> factory) {
		Objects.requireNonNull(id,"id"); Objects.requireNonNull(factory,"factory");
		// Duplicate ids throw instead of replacing.
		if(WIDGETS.putIfAbsent(id,factory)!=null) throw new IllegalArgumentException("Duplicate book widget: "+id);
		// Removal takes the same lock as registration and drops only this factory.
		return Registration.of(() -> { synchronized(ThaumonomiconApi.class) { WIDGETS.remove(id,factory); } });
	}
	public static List<AbstractWidget> createWidgets(ThaumonomiconAccess access) {
		List<Function<ThaumonomiconAccess, AbstractWidget>> factories;
		// Copying under the lock lets factories run without holding it, so registration is not
		// blocked while widgets are built.
		synchronized(ThaumonomiconApi.class) { factories=List.copyOf(WIDGETS.values()); }
		// A factory that returns null throws NullPointerException, which aborts the whole list.
		return factories.stream().map(factory -> Objects.requireNonNull(factory.apply(access),"widget")).toList();
	}
}
