// Stand-in for Minecraft's ResourceLocation: a "namespace:path" id with the real character rules.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import javax.annotation.Nullable;

public final class ResourceLocation implements Comparable<ResourceLocation> {
    public static final String DEFAULT_NAMESPACE = "minecraft";
    public static final char NAMESPACE_SEPARATOR = ':';

    /** Reads "ns:path" (namespace defaults to minecraft); writes toString(). */
    public static final Codec<ResourceLocation> CODEC = Codec.STRING.comapFlatMap(ResourceLocation::read, ResourceLocation::toString);

    private final String namespace;
    private final String path;

    private ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** Throws IllegalArgumentException when the namespace or path has a character the id rules reject. */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        // Both checks throw IllegalArgumentException here, while the real ResourceLocation throws
        // ResourceLocationException, so code that catches only that type behaves differently
        // against this stub.
        if (namespace == null || !isValidNamespace(namespace))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
        if (path == null || !isValidPath(path))
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return fromNamespaceAndPath(DEFAULT_NAMESPACE, path);
    }

    /** Splits at the first ':'; no ':' means the minecraft namespace, ":path" too. Throws on bad characters. */
    public static ResourceLocation parse(String location) {
        int colon = location.indexOf(NAMESPACE_SEPARATOR);
        if (colon < 0) return fromNamespaceAndPath(DEFAULT_NAMESPACE, location);
        String namespace = location.substring(0, colon);
        String path = location.substring(colon + 1);
        return fromNamespaceAndPath(namespace.isEmpty() ? DEFAULT_NAMESPACE : namespace, path);
    }

    /** As parse, but null for an invalid id. */
    @Nullable
    public static ResourceLocation tryParse(String location) {
        if (location == null) return null;
        try {
            return parse(location);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** As fromNamespaceAndPath, but null for an invalid id. */
    @Nullable
    public static ResourceLocation tryBuild(String namespace, String path) {
        if (namespace == null || path == null || !isValidNamespace(namespace) || !isValidPath(path)) return null;
        return new ResourceLocation(namespace, path);
    }

    public static DataResult<ResourceLocation> read(String location) {
        try {
            return DataResult.success(parse(location));
        } catch (IllegalArgumentException e) {
            return DataResult.error(() -> "Not a valid resource location: " + location + " " + e.getMessage());
        }
    }

    public static boolean isValidNamespace(String namespace) {
        for (int i = 0; i < namespace.length(); i++) {
            char c = namespace.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    public static boolean isValidPath(String path) {
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || c == '/' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ResourceLocation o && namespace.equals(o.namespace) && path.equals(o.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    /** Orders by path, then namespace, as the real id does. */
    @Override
    public int compareTo(ResourceLocation other) {
        int result = path.compareTo(other.path);
        return result != 0 ? result : namespace.compareTo(other.namespace);
    }
}
