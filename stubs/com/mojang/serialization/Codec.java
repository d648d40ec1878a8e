// Stands in for Mojang's DataFixerUpper: a codec that reads a value from Gson JSON and throws on bad input.
package com.mojang.serialization;

import com.google.gson.JsonElement;

@FunctionalInterface
public interface Codec<A> {

    A decode(JsonElement json);

    /**
     * Reads this value from the named field of an object; a missing field is an error.
     */
    default MapCodec<A> fieldOf(String name) {
        return object -> {
            if (!object.has(name)) throw new IllegalArgumentException("No key " + name + " in " + object);
            return decode(object.get(name));
        };
    }
}
