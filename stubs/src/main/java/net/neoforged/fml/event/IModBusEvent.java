// Stand-in for NeoForge, written for this project: events posted on each mod's own bus.
package net.neoforged.fml.event;

public interface IModBusEvent {}
