// Stand-in for Minecraft, written for this project: the client's side of play.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {}
