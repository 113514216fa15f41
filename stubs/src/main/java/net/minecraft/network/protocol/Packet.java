// Stand-in for Minecraft, written for this project.
package net.minecraft.network.protocol;

/**
 * No methods here; Minecraft's Packet declares type and handle.
 */
public interface Packet<T> {}
