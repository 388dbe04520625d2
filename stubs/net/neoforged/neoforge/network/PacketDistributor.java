// Stand-in for NeoForge's PacketDistributor: sends a payload to the player or to the server.
package net.neoforged.neoforge.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Connection.send(true, payload);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        Connection.send(false, payload);
    }
}
