// Stand-in for NeoForge, written for this project.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.network.registration.*;

public final class PacketDistributor {
    public static final double TRACKING_RANGE = 128;

    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload, CustomPacketPayload... more) {
        if (!(entity.level() instanceof ServerLevel level)) throw new IllegalStateException("Cannot send to clients from a client");
        for (ServerPlayer player : level.players()) {
            // Tracking is a fixed 128-block radius over the level's players, unlike NeoForge,
            // which uses the server's entity tracker.
            if (player != entity && player.position().distanceToSqr(entity.position()) > TRACKING_RANGE * TRACKING_RANGE) continue;
            player.connection.send(new ClientboundCustomPayloadPacket(payload.type().id(), NetworkRegistry.encode(payload, false)));
            for (CustomPacketPayload next : more) {
                player.connection.send(new ClientboundCustomPayloadPacket(next.type().id(), NetworkRegistry.encode(next, false)));
            }
        }
    }
}
