// Stands in for Minecraft: a registry of ids to values, with the tags the game binds to it.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.Nullable;

public class Registry<T> {

    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();
    @Nullable private final ResourceLocation defaultId;

    /**
     * @param defaultId the entry that unknown ids give, as in the game's defaulted registries, or null
     */
    public Registry(@Nullable ResourceLocation defaultId) {
        this.defaultId = defaultId;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    @Nullable
    public T get(ResourceLocation id) {
        T value = byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    @Nullable
    public ResourceLocation getKey(T value) { return byValue.get(value); }

    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    /**
     * Reads an id string; an id that is not registered is an error.
     */
    public Codec<T> byNameCodec() {
        return json -> {
            ResourceLocation id = ResourceLocation.parse(json.getAsString());
            if (!containsKey(id)) throw new IllegalArgumentException("Unknown registry key: " + id);
            return byId.get(id);
        };
    }

    public Stream<TagKey<T>> getTagNames() { return tags.keySet().stream(); }

    public Optional<HolderSet.Named<T>> getTag(TagKey<T> key) { return Optional.ofNullable(tags.get(key)); }

    /**
     * Replaces every tag, as the game does when a server's data is loaded.
     */
    public void bindTags(Map<TagKey<T>, List<T>> newTags) {
        tags.clear();
        newTags.forEach((key, members) -> tags.put(key, new HolderSet.Named<>(members.stream().map(Holder::new).toList())));
    }
}
