// Stand-in for the NeoForge/FML start: constructs the @Mod class, posts the start events, then runs the server's data load.
package net.neoforged.fml;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.leclowndu93150.thaumaturge.Thaumaturge;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.damagesource.DamageType;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Usage: StandInLauncher [datapack folder ...]; each folder holds data/<namespace>/<directory>/<path>.json. */
public final class StandInLauncher {
    private static final Logger LOG = LoggerFactory.getLogger("StandInLauncher");

    /** The folder that holds the mod's classes and resources. */
    private static Path root;
    /** The mod's event bus, kept as FML's mod container keeps it. */
    private static IEventBus modBus;

    private StandInLauncher() {
    }

    public static void main(String[] args) throws Exception {
        start();
        loadData(args);
    }

    /** Constructs the mod as NeoForge does and posts the start events; Thaumaturge, a required dependency, starts first. */
    public static void start() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL toml = loader.getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
        // The first modId line is the mod ([[mods]]); the others are its dependencies, whose stand-ins are present.
        String text;
        try (InputStream in = toml.openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> modIds = new ArrayList<>();
        Matcher line = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
        while (line.find()) modIds.add(line.group(1));
        if (modIds.isEmpty()) throw new IllegalStateException("No modId in " + toml);
        String modId = modIds.get(0);

        URI uri = toml.toURI();
        if ("jar".equals(uri.getScheme())) FileSystems.newFileSystem(uri, Map.of());
        root = Path.of(uri).getParent().getParent();
        Class<?> modClass = findModClass(root, modId, loader);

        modIds.forEach(id -> ModList.get().setLoaded(id, true));
        Thaumaturge.bootstrap();
        modBus = BusBuilder.builder().build();
        LOG.info("Constructing mod {} ({})", modId, modClass.getName());
        // Only a constructor taking just an IEventBus is found; a mod class without one fails here
        // with NoSuchMethodException, unlike NeoForge, which also accepts constructors taking the
        // mod container or the dist, or no arguments.
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        // Posted once with no registry, unlike NeoForge, which posts a RegisterEvent for each
        // registry.
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
    }

    /** The mod bus the start built (null before start). */
    public static IEventBus modBus() {
        return modBus;
    }

    /**
     * The server's data load over the mod's resources and the packs: the damage types of
     * data/<namespace>/damage_type/ make a new damage type registry, then the reload listeners run.
     */
    public static void loadData(String... packs) {
        List<Path> roots = new ArrayList<>(List.of(root));
        for (String pack : packs) {
            Path folder = Path.of(pack);
            if (!Files.isDirectory(folder)) throw new IllegalArgumentException("Not a data pack folder: " + pack);
            roots.add(folder);
        }
        ResourceManager manager = ResourceManager.ofRoots(roots);
        MappedRegistry<DamageType> damageTypes = new MappedRegistry<>(Registries.DAMAGE_TYPE);
        manager.listJson("damage_type").forEach((id, json) -> {
            JsonObject type = json.getAsJsonObject();
            // Only message_id and exhaustion are read; other damage type fields such as scaling
            // and effects are ignored, and a missing one of these two throws.
            damageTypes.register(id, new DamageType(type.get("message_id").getAsString(), type.get("exhaustion").getAsFloat()));
        });
        RegistryAccess.global().add(damageTypes);
        AddReloadListenerEvent reload = NeoForge.EVENT_BUS.post(new AddReloadListenerEvent(RegistryAccess.global()));
        for (PreparableReloadListener listener : reload.getListeners()) listener.reload(manager);
        LOG.info("Data load done: {} damage types, {} reload listeners over {}", damageTypes.size(), reload.getListeners().size(), roots);
    }

    /** The class under root annotated @Mod with this id. */
    private static Class<?> findModClass(Path root, String modId, ClassLoader loader) throws Exception {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                try {
                    Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId)) return type;
                } catch (ClassNotFoundException | LinkageError skipped) {
                    // not a loadable class (e.g. module-info): not the mod class
                }
            }
        }
        throw new IllegalStateException("No @Mod(\"" + modId + "\") class under " + root);
    }
}
