// Stand-in for the host (Minecraft), written for this project: a mod payload on its way to the
// server, already encoded.
package net.minecraft.network.protocol.common;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.Identifier;

public record ServerboundCustomPayloadPacket(Identifier type, byte[] data) implements Packet<Object> {}
