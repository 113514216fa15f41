// Stand-in for NeoForge, written for this project.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.network.protocol.common.*;
import net.minecraft.network.protocol.common.custom.*;
import net.neoforged.neoforge.network.registration.*;

public final class ClientPacketDistributor {
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... more) {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection == null) throw new IllegalStateException("Cannot send payloads when not connected to a server");
        // Encodes the payload to bytes at once, unlike NeoForge, which hands the payload object to
        // the connection to encode later in the pipeline.
        connection.send(new ServerboundCustomPayloadPacket(payload.type().id(), NetworkRegistry.encode(payload, true)));
        for (CustomPacketPayload next : more) {
            connection.send(new ServerboundCustomPayloadPacket(next.type().id(), NetworkRegistry.encode(next, true)));
        }
    }
}
