// Stand-in for Minecraft, written for this project.
package net.minecraft.server.network;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.protocol.*;
import org.jspecify.annotations.*;

public final class ServerGamePacketListenerImpl {
    public final List<Packet<?>> sent = new ArrayList<>();
    public @Nullable Consumer<Packet<?>> client;

    /**
     * Records every packet in sent and hands it straight to client when one is set, where the game
     * writes it to the network connection.
     */
    public void send(Packet<?> packet) {
        sent.add(packet);
        if (client != null) client.accept(packet);
    }
}
