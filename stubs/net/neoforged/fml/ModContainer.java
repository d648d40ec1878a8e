// Stands in for NeoForge: the loader's handle of a loaded mod.
package net.neoforged.fml;

public class ModContainer {}
