/*
 * Keeps a table from entity type id to an item and an optional display name, built from the
 * entity_item_mappings.json file of each namespace. load clears the table, then walks the
 * namespaces and passes each element of each file's top-level array to parse. parse checks that
 * both ids parse and are registered before it stores an entry. get and all only read the static,
 * unsynchronized map; the reload listener shown calls load on the game executor.
 */
package net.elrerel.emijeicompat.recipe;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import net.elrerel.emijeicompat.JEMIMod;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.Nullable;

public final class EntityItemMappings {

    /**
     * customName is null when the object has no "name" key.
     */
    public record Entry(EntityType<?> entityType, Item item, @Nullable String customName) {
        @Nullable  @Override public String customName() { return customName; }
    }

    private static final Gson GSON = new Gson();
    private static final String FILE_NAME = "entity_item_mappings.json";
    /**
     * Keyed by entity type id in insertion order, so all() returns entries in the order each id
     * was first read.
     */
    private static final LinkedHashMap<ResourceLocation, Entry> MAP = new LinkedHashMap<>();

    @Nullable
    public static Entry get(EntityType<?> type) {
        // Looks up by registry id, so every EntityType registered under the same id finds the same
        // entry.
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        return key == null ? null : MAP.get(key);
    }

    public static List<Entry> all() {
        // A new list wrapped as unmodifiable: callers cannot change the table, and a later reload
        // does not change a list already returned.
        return Collections.unmodifiableList(new ArrayList<>(MAP.values()));
    }

    public static void load(ResourceManager rm) {
        // Clearing first means a removed pack's mappings disappear. While the loop runs, readers
        // may see a partly rebuilt table.
        MAP.clear();
        for (String namespace : rm.getNamespaces()) {
            ResourceLocation loc = ResourceLocation.fromNamespaceAndPath(namespace, FILE_NAME);
            // Only the one resource that getResource returns is read per namespace.
            rm.getResource(loc).ifPresent(res -> {
                // Any exception ends this file with a warning in the log, including an entity, item or
                // name value that is not a string. Entries parsed before it stay in the map.
                try (InputStreamReader r = new InputStreamReader(res.open(), StandardCharsets.UTF_8)) {
                    // Null means the file was empty. Any top-level value other than an array
                    // throws and skips the file.
                    JsonArray arr = GSON.fromJson(r, JsonArray.class);
                    if (arr == null) return;
                    for (JsonElement el : arr) parse(el, namespace);
                } catch (Exception e) {
                    JEMIMod.LOGGER.warn("Skipped the rest of {}", loc, e);
                }
            });
        }
    }

    /**
     * Example: {"entity":"minecraft:cow","item":"leather"} maps the cow type to leather, with
     * customName null because "name" is absent. Objects missing "entity" or "item" are skipped
     * quietly.
     */
    private static void parse(JsonElement el, String ns) {
        if (!el.isJsonObject()) return;
        JsonObject o = el.getAsJsonObject();
        if (!o.has("entity") || !o.has("item")) return;

        ResourceLocation entityId = safe(o.get("entity").getAsString());
        ResourceLocation itemId   = safe(o.get("item").getAsString());
        // A bad id skips only this element; later elements still load.
        if (entityId == null || itemId == null) return;

        // Ids the game does not know are skipped too, rather than mapped to the registry's default.
        if (!BuiltInRegistries.ENTITY_TYPE.containsKey(entityId)) { return; }
        if (!BuiltInRegistries.ITEM.containsKey(itemId))          { return; }

        // Reached only after containsKey passes, so both lookups return the registered entries.
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(entityId);
        Item item          = BuiltInRegistries.ITEM.get(itemId);
        String name        = o.has("name") ? o.get("name").getAsString() : null;

        // A repeated entity id replaces the earlier entry but keeps its original position.
        MAP.put(entityId, new Entry(type, item, name));
    }

    @Nullable
    private static ResourceLocation safe(String s) {
        // Parse failures become null instead of an exception. For example, "Cow!" is rejected for
        // its uppercase letter and punctuation.
        try { return ResourceLocation.parse(s); } catch (Exception e) { return null; }
    }

    private EntityItemMappings() {}
}
