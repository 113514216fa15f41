// Stand-in for NeoForge, written for this project.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import java.util.concurrent.*;
import io.netty.buffer.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.network.handling.*;
import org.jspecify.annotations.*;

public final class NetworkRegistry {
    private record Entry(StreamCodec<? super ByteBuf, ?> codec, boolean toServer, @Nullable IPayloadHandler<?> handler) {}

    private static final Map<Identifier, Entry> ENTRIES = new ConcurrentHashMap<>();

    static void register(CustomPacketPayload.Type<?> type, StreamCodec<? super ByteBuf, ?> codec, boolean toServer,
                         @Nullable IPayloadHandler<?> handler) {
        if (ENTRIES.putIfAbsent(type.id(), new Entry(codec, toServer, handler)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " registered twice");
        }
    }

    public static void registerClientHandler(CustomPacketPayload.Type<?> type, IPayloadHandler<?> handler) {
        ENTRIES.put(type.id(), new Entry(entry(type.id(), false).codec(), false, handler));
    }

    private static Entry entry(Identifier id, boolean toServer) {
        Entry entry = ENTRIES.get(id);
        if (entry == null || entry.toServer() != toServer) {
            throw new IllegalStateException("Payload " + id + " is not registered to go to the " + (toServer ? "server" : "client"));
        }
        return entry;
    }

    @SuppressWarnings("unchecked")
    public static byte[] encode(CustomPacketPayload payload, boolean toServer) {
        ByteBuf buffer = Unpooled.buffer();
        ((StreamCodec<ByteBuf, CustomPacketPayload>) entry(payload.type().id(), toServer).codec()).encode(buffer, payload);
        return ByteBufUtil.getBytes(buffer);
    }

    public static void receiveOnServer(ServerPlayer sender, ServerboundCustomPayloadPacket packet) {
        handle(packet.type(), true, packet.data(), sender);
    }

    public static void receiveOnClient(Player localPlayer, ClientboundCustomPayloadPacket packet) {
        handle(packet.type(), false, packet.data(), localPlayer);
    }

    @SuppressWarnings("unchecked")
    private static void handle(Identifier id, boolean toServer, byte[] data, Player player) {
        Entry entry = entry(id, toServer);
        if (entry.handler() == null) throw new IllegalStateException("Payload " + id + " has no handler on the receiving side");
        ByteBuf buffer = Unpooled.wrappedBuffer(data);
        Object payload = ((StreamCodec<ByteBuf, ?>) entry.codec()).decode(buffer);
        if (buffer.isReadable()) throw new IllegalStateException("Payload " + id + " left " + buffer.readableBytes() + " bytes unread");
        ((IPayloadHandler<Object>) entry.handler()).handle(payload, new IPayloadContext() {
            public Player player() { return player; }

            public CompletableFuture<Void> enqueueWork(Runnable work) {
                // An exception from the work escapes this call, unlike NeoForge, where a failing
                // queued task completes the future exceptionally.
                work.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
