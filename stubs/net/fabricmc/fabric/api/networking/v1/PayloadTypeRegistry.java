// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload type, one registry for each direction.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry {
    private final boolean toClient;

    private PayloadTypeRegistry(boolean toClient) {
        this.toClient = toClient;
    }

    public static PayloadTypeRegistry playS2C() {
        return new PayloadTypeRegistry(true);
    }

    public static PayloadTypeRegistry playC2S() {
        return new PayloadTypeRegistry(false);
    }

    /**
     * Returns nothing here; Fabric returns the type paired with its codec.
     */
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        Connection.register(toClient, type, codec);
    }
}
