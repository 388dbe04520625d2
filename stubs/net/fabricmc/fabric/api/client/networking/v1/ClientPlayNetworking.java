// Stand-in for Fabric API's ClientPlayNetworking: the client's receivers, and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        Connection.receive(true, type, payload -> handler.receive(payload, new Context(Minecraft.getInstance())));
        // Always true here; Fabric returns false when the type already has a receiver.
        return true;
    }

    public static void send(CustomPacketPayload payload) {
        Connection.send(false, payload);
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(Minecraft client) {
    }
}
