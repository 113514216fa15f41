// Stand-in for Minecraft, written for this project.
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
    public final List<Packet<?>> unhandled = new ArrayList<>();

    public ClientPacketListener(ServerPlayer server, LocalPlayer player, ClientLevel level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    /**
     * Custom payloads go directly to the server here and every other packet is rejected. Minecraft
     * sends any packet over the connection.
     */
    public void send(Packet<?> packet) {
        if (!(packet instanceof ServerboundCustomPayloadPacket payload)) throw new IllegalArgumentException("The server can't handle " + packet);
        NetworkRegistry.receiveOnServer(server, payload);
    }

    public void handle(Packet<?> packet) {
        if (packet instanceof ClientboundCustomPayloadPacket payload) {
            NetworkRegistry.receiveOnClient(player, payload);
        } else if (packet instanceof ClientboundBlockEntityDataPacket data && blockEntity(data) != null) {
            blockEntity(data).loadCustomOnly(data.tag(), level.registryAccess());
        } else {
            unhandled.add(packet);
        }
    }

    private @Nullable BlockEntity blockEntity(ClientboundBlockEntityDataPacket data) {
        BlockEntity blockEntity = level.getBlockEntity(data.pos());
        return blockEntity != null && blockEntity.getType() == data.type() ? blockEntity : null;
    }
}
