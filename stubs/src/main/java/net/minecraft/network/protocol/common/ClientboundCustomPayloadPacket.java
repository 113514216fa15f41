// Stand-in for the host (Minecraft), written for this project: a mod payload on its way to a
// client, already encoded.
package net.minecraft.network.protocol.common;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.Identifier;

public record ClientboundCustomPayloadPacket(Identifier type, byte[] data) implements Packet<ClientGamePacketListener> {}
