// Stands in for Minecraft: access to the registries while a recipe is assembled.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}
