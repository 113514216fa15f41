// Stand-in for Minecraft, written for this project: a message for the listener type T.
package net.minecraft.network.protocol;

public interface Packet<T> {}
