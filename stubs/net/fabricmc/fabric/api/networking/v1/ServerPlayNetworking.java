// Stand-in for Fabric API's ServerPlayNetworking: the server's receivers, and sending to the player.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        Connection.receive(false, type, payload -> handler.receive(payload, new Context(Connection.player)));
        return true;
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        // Ignores player and reaches the one client; Fabric sends only to the given player.
        Connection.send(true, payload);
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(ServerPlayer player) {
    }
}
