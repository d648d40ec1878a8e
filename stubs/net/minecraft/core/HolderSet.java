// Stands in for Minecraft: the members of a bound tag.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

public final class HolderSet {

    public record Named<T>(List<Holder<T>> contents) {
        public Stream<Holder<T>> stream() { return contents.stream(); }
    }

    private HolderSet() {}
}
