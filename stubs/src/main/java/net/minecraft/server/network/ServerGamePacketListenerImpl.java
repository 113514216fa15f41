// Stand-in for the host (Minecraft), written for this project: a server player's connection.
// Packets sent are kept, and go on to the client when one has joined.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;

import org.jspecify.annotations.Nullable;

public final class ServerGamePacketListenerImpl {
    public final List<Packet<?>> sent = new ArrayList<>();
    /** The joined client's side of the connection, or null. */
    public @Nullable Consumer<Packet<?>> client;

    public void send(Packet<?> packet) {
        sent.add(packet);
        if (client != null) client.accept(packet);
    }
}
