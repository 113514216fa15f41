// Stand-in for the host (Minecraft), written for this project: the client's side of play.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {}
