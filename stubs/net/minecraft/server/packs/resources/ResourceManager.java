// Stand-in for Minecraft (host): the loaded data packs, as files under data/<namespace>/<directory>/.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** The JSON files under data/<namespace>/<directory>/, by id namespace:path (path without .json). */
    Map<ResourceLocation, String> listJson(String directory);

    /** A manager over a data pack folder (the folder holding data/). */
    static ResourceManager ofFolder(Path packRoot) {
        return directory -> {
            Map<ResourceLocation, String> found = new TreeMap<>();
            Path data = packRoot.resolve("data");
            if (!Files.isDirectory(data)) return found;
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path ns : (Iterable<Path>) namespaces::iterator) {
                    Path dir = ns.resolve(directory);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : (Iterable<Path>) files::iterator) {
                            String rel = dir.relativize(file).toString().replace('\\', '/');
                            if (rel.endsWith(".json")) {
                                found.put(new ResourceLocation(ns.getFileName().toString(), rel.substring(0, rel.length() - 5)), Files.readString(file));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return found;
        };
    }
}
