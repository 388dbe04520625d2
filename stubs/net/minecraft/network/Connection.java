// Stand-in for Minecraft 1.21.1's connection: one client and one ServerPlayer in this process. A payload crosses by being written
// with the codec registered for its type and direction and read back for the other side's handler; an unregistered type is refused.
package net.minecraft.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class Connection {
    public static ServerPlayer player;

    private static final Map<String, StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>> CODECS = new HashMap<>();
    private static final Map<String, Consumer<CustomPacketPayload>> HANDLERS = new HashMap<>();

    private static String channel(boolean toClient, CustomPacketPayload.Type<?> type) {
        return (toClient ? "to client " : "to server ") + type.id();
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void register(boolean toClient, CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        CODECS.put(channel(toClient, type), (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) codec);
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void receive(boolean toClient, CustomPacketPayload.Type<T> type, Consumer<T> handler) {
        HANDLERS.put(channel(toClient, type), (Consumer<CustomPacketPayload>) handler);
    }

    public static void send(boolean toClient, CustomPacketPayload payload) {
        String channel = channel(toClient, payload.type());
        StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec = CODECS.get(channel);
        if (codec == null) {
            throw new IllegalArgumentException("Unregistered payload type " + channel);
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        codec.encode(buffer, payload);
        CustomPacketPayload received = codec.decode(buffer);
        HANDLERS.getOrDefault(channel, ignored -> { }).accept(received);
    }
}
