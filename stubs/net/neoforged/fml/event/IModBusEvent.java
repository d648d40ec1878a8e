// Stands in for NeoForge: marks the events that are posted on a mod's own bus, never on the game bus.
package net.neoforged.fml.event;

public interface IModBusEvent {}
