// Stands in for Minecraft: the profiler a reload reports to.
package net.minecraft.util.profiling;

public interface ProfilerFiller {}
