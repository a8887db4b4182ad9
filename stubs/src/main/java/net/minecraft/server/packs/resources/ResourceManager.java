// Stand-in for Minecraft's ResourceManager: reads data/<namespace>/<directory>/<path>.json from data pack folders.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface ResourceManager {
    /** Stand-in: every `.json` under data/<namespace>/<directory>/, id `<namespace>:<path without .json>`. */
    Map<ResourceLocation, JsonElement> listJson(String directory);

    /** Stand-in: the pack roots, each holding a data/ folder; later roots override earlier ones for the same id. */
    static ResourceManager ofRoots(List<Path> roots) {
        return new FolderResourceManager(List.copyOf(roots));
    }

    /** Stand-in: reads folders laid out as data pack roots. */
    final class FolderResourceManager implements ResourceManager {
        private static final Logger LOGGER = LoggerFactory.getLogger(ResourceManager.class);

        private final List<Path> roots;

        private FolderResourceManager(List<Path> roots) {
            this.roots = roots;
        }

        /** Ids in namespace:path order. A file that does not parse, or whose id breaks the id rules, is logged and left out. */
        @Override
        public Map<ResourceLocation, JsonElement> listJson(String directory) {
            Map<String, Map.Entry<ResourceLocation, JsonElement>> found = new TreeMap<>();
            for (Path root : roots) {
                Path data = root.resolve("data");
                if (!Files.isDirectory(data)) continue;
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path namespaceDir : namespaces.sorted().toList()) {
                        Path base = namespaceDir.resolve(directory);
                        if (!Files.isDirectory(base)) continue;
                        String namespace = namespaceDir.getFileName().toString();
                        try (Stream<Path> files = Files.walk(base)) {
                            for (Path file : files.filter(f -> Files.isRegularFile(f) && f.toString().endsWith(".json"))
                                    .sorted(Comparator.naturalOrder()).toList()) {
                                String relative = base.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/");
                                String path = relative.substring(0, relative.length() - ".json".length());
                                ResourceLocation id = ResourceLocation.tryBuild(namespace, path);
                                if (id == null) {
                                    LOGGER.error("Invalid resource id {}:{} in {}", namespace, path, root);
                                    continue;
                                }
                                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                                    JsonElement element = JsonParser.parseReader(reader);
                                    if (element.isJsonNull()) throw new JsonParseException("empty file");
                                    // A later root's file replaces an earlier root's entry for the
                                    // same id only once it parses, so if it fails, the earlier
                                    // root's entry stays in the result; the game reads only the
                                    // topmost pack's file for an id and would leave that id out.
                                    found.put(id.toString(), Map.entry(id, element));
                                } catch (IOException | RuntimeException e) {
                                    LOGGER.error("Couldn't parse data file {} from {}: {}", id, file, e.toString());
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    LOGGER.error("Couldn't list data pack {}", root, e);
                }
            }
            Map<ResourceLocation, JsonElement> result = new LinkedHashMap<>();
            found.values().forEach(entry -> result.put(entry.getKey(), entry.getValue()));
            return result;
        }
    }
}
