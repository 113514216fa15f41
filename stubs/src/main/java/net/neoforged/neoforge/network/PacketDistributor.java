// Stand-in for the host (NeoForge), written for this project.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
    /** Players this close to an entity track it. */
    public static final double TRACKING_RANGE = 128;

    private PacketDistributor() {}

    /** Sends the payloads to the entity itself, if a player, and to every player tracking it. */
    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload, CustomPacketPayload... more) {
        if (!(entity.level() instanceof ServerLevel level)) throw new IllegalStateException("Cannot send to clients from a client");
        for (ServerPlayer player : level.players()) {
            if (player != entity && player.position().distanceToSqr(entity.position()) > TRACKING_RANGE * TRACKING_RANGE) continue;
            player.connection.send(new ClientboundCustomPayloadPacket(payload.type().id(), NetworkRegistry.encode(payload, false)));
            for (CustomPacketPayload next : more) {
                player.connection.send(new ClientboundCustomPayloadPacket(next.type().id(), NetworkRegistry.encode(next, false)));
            }
        }
    }
}
