// Stands in for Mojang's DataFixerUpper: a codec that reads a value from the fields of a Gson JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

@FunctionalInterface
public interface MapCodec<A> {

    A decode(JsonObject object);

    /**
     * Makes this codec one field of a record codec. Only decoding is stood in for, so the getter
     * is not kept.
     */
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }
}
