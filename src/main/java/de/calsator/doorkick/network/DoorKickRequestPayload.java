/*
 * Carries a kick request from client to server with no data at all. The unit codec writes nothing
 * and always decodes to INSTANCE, so every request the server receives is that same object.
 */
package de.calsator.doorkick.network;

import de.calsator.doorkick.DoorKickMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** A client asks to kick; it carries no data. */
public record DoorKickRequestPayload() implements CustomPacketPayload {
    /**
     * A record with no components holds nothing to tell two copies apart, so one shared instance
     * is used for both sending and decoding.
     */
    public static final DoorKickRequestPayload INSTANCE = new DoorKickRequestPayload();
    public static final Type<DoorKickRequestPayload> TYPE = new Type<>(DoorKickMod.id("door_kick_request"));
    public static final StreamCodec<ByteBuf, DoorKickRequestPayload> STREAM_CODEC = StreamCodec.unit(INSTANCE);

    @Override
    public Type<DoorKickRequestPayload> type() {
        return TYPE;
    }
}
