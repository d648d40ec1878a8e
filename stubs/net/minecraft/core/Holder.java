// Stands in for Minecraft: a registry entry as a tag holds it.
package net.minecraft.core;

public record Holder<T>(T value) {}
