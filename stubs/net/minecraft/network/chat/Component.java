// Stands in for Minecraft: a text, literal or translated from the loaded language when it is read.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

@FunctionalInterface
public interface Component {

    String getString();

    static Component literal(String text) { return () -> text; }

    /**
     * Reads as the key itself while the language has no text for it.
     */
    static Component translatable(String key) { return () -> Language.getOrDefault(key); }

    static Component empty() { return literal(""); }
}
