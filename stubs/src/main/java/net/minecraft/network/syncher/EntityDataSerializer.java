// Stand-in for Minecraft, written for this project.
package net.minecraft.network.syncher;

public record EntityDataSerializer<T>(String name) {}
