// Stands in for Mojang's DataFixerUpper: builds a record codec that decodes its fields one by one.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {

    private final MapCodec<F> codec;

    public RecordCodecBuilder(MapCodec<F> codec) {
        this.codec = codec;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second,
                                                    RecordCodecBuilder<O, F3> third) {
            return new P3<>(first, second, third);
        }
    }

    public record P3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second,
                                    RecordCodecBuilder<O, F3> third) {
        public MapCodec<O> apply(Instance<O> instance, Function3<F1, F2, F3, O> constructor) {
            // A bad field throws here, where DataFixerUpper returns an error result instead.
            return object -> constructor.apply(first.codec.decode(object), second.codec.decode(object),
                    third.codec.decode(object));
        }
    }
}
