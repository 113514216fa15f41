// Stand-in for Minecraft, written for this project: the kind of a synced value.
package net.minecraft.network.syncher;

public record EntityDataSerializer<T>(String name) {}
