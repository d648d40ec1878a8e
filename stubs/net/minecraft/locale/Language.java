// Stands in for Minecraft: the loaded language, read from assets/<namespace>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public final class Language {

    private static final Map<String, String> TEXTS = new HashMap<>();

    public static String getOrDefault(String key) { return TEXTS.getOrDefault(key, key); }

    /**
     * Replaces the loaded texts with every namespace's en_us.json.
     */
    public static void loadFrom(ResourceManager resources) {
        TEXTS.clear();
        for (String namespace : resources.getNamespaces()) {
            resources.getResource(ResourceLocation.fromNamespaceAndPath(namespace, "lang/en_us.json")).ifPresent(resource -> {
                try (Reader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                            .forEach(entry -> TEXTS.put(entry.getKey(), entry.getValue().getAsString()));
                } catch (IOException e) {
                    // A failed read throws here, where Minecraft logs the failure and goes on with
                    // the other files.
                    throw new UncheckedIOException(e);
                }
            });
        }
    }

    private Language() {}
}
