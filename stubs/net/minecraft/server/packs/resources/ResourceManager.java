// Stands in for Minecraft: the resources of pack folders, assets/ for the client or data/ for the server; a later pack wins.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {

    private final List<Path> roots;

    /**
     * @param type  assets or data
     * @param packs pack folders, each holding that type's folder or not
     */
    public ResourceManager(String type, List<Path> packs) {
        // Only pack folders are read: a zipped pack fails the directory check and is dropped,
        // whereas Minecraft reads zipped packs as well.
        this.roots = packs.stream().map(pack -> pack.resolve(type)).filter(Files::isDirectory).toList();
    }

    public Set<String> getNamespaces() {
        Set<String> namespaces = new TreeSet<>();
        for (Path root : roots) {
            files(root, 1).filter(Files::isDirectory).forEach(folder -> namespaces.add(folder.getFileName().toString()));
        }
        return namespaces;
    }

    public Optional<Resource> getResource(ResourceLocation id) {
        for (int i = roots.size() - 1; i >= 0; i--) {
            Path file = roots.get(i).resolve(id.getNamespace()).resolve(id.getPath());
            if (Files.isRegularFile(file)) return Optional.of(new Resource(file));
        }
        return Optional.empty();
    }

    /**
     * Every file below <namespace>/<directory>/ whose id, such as minecraft:recipe/stick.json, passes
     * the filter.
     */
    public Map<ResourceLocation, Resource> listResources(String directory, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new LinkedHashMap<>();
        Set<String> namespaces = getNamespaces();
        for (Path root : roots) {
            for (String namespace : namespaces) {
                Path folder = root.resolve(namespace);
                files(folder.resolve(directory), Integer.MAX_VALUE).filter(Files::isRegularFile).forEach(file -> {
                    ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, folder.relativize(file).toString());
                    if (filter.test(id)) found.put(id, new Resource(file));
                });
            }
        }
        return found;
    }

    private static Stream<Path> files(Path folder, int depth) {
        if (!Files.isDirectory(folder)) return Stream.empty();
        try (Stream<Path> walk = Files.walk(folder, depth)) {
            return walk.skip(1).sorted().toList().stream();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
