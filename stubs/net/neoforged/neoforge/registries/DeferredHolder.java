// Stands in for NeoForge: a registry entry that is bound when the registration event is posted.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class DeferredHolder<R, T extends R> {

    private final ResourceLocation id;
    private final Supplier<? extends T> supplier;
    @Nullable private T value;

    DeferredHolder(ResourceLocation id, Supplier<? extends T> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    /**
     * Throws until the registration event has bound the entry.
     */
    public T get() {
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + id);
        return value;
    }

    void bind(Registry<R> registry) {
        value = registry.register(id, supplier.get());
    }
}
