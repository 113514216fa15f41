// Stand-in for Minecraft, written for this project: the client's end of a single-player
// connection. Payloads go to the server's handlers; packets from the server are handled here.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.client.player.*;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.common.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.neoforge.network.registration.*;
import org.jspecify.annotations.*;



public class ClientPacketListener {
    private final ServerPlayer server;
    private final LocalPlayer player;
    private final ClientLevel level;
    /** Packets from the server the client does not act on, oldest first. */
    public final List<Packet<?>> unhandled = new ArrayList<>();

    public ClientPacketListener(ServerPlayer server, LocalPlayer player, ClientLevel level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    public void send(Packet<?> packet) {
        if (!(packet instanceof ServerboundCustomPayloadPacket payload)) throw new IllegalArgumentException("The server can't handle " + packet);
        NetworkRegistry.receiveOnServer(server, payload);
    }

    /** A packet from the server. */
    public void handle(Packet<?> packet) {
        if (packet instanceof ClientboundCustomPayloadPacket payload) {
            NetworkRegistry.receiveOnClient(player, payload);
        } else if (packet instanceof ClientboundBlockEntityDataPacket data && blockEntity(data) != null) {
            blockEntity(data).loadCustomOnly(data.tag(), level.registryAccess());
        } else {
            unhandled.add(packet);
        }
    }

    /** The client level's block entity the data is for, if it is there. */
    private @Nullable BlockEntity blockEntity(ClientboundBlockEntityDataPacket data) {
        BlockEntity blockEntity = level.getBlockEntity(data.pos());
        return blockEntity != null && blockEntity.getType() == data.type() ? blockEntity : null;
    }
}
