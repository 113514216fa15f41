/*
 * Tells clients which entity starts a kick, as a single entity id. TYPE names the payload,
 * STREAM_CODEC writes and reads the id, and type() returns TYPE so the network layer can pair the
 * payload with its codec.
 */
package de.calsator.doorkick.network;

import de.calsator.doorkick.DoorKickMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Tells clients that the entity with this id starts a kick. */
public record DoorKickAnimationPayload(int entityId) implements CustomPacketPayload {
    public static final Type<DoorKickAnimationPayload> TYPE = new Type<>(DoorKickMod.id("door_kick_animation"));
    /**
     * The id is written as a VarInt, so small non-negative ids take a single byte.
     */
    public static final StreamCodec<ByteBuf, DoorKickAnimationPayload> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.VAR_INT, DoorKickAnimationPayload::entityId, DoorKickAnimationPayload::new);

    @Override
    public Type<DoorKickAnimationPayload> type() {
        return TYPE;
    }
}
