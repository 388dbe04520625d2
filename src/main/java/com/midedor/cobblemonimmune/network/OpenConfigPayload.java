/*
 * Server-to-client packet carrying the config flags that tell the client to open the config
 * screen.
 */
package com.midedor.cobblemonimmune.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenConfigPayload(int flags) implements CustomPacketPayload {
    public static final Type<OpenConfigPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("cobblemonimmune", "open_config"));

    /**
     * Writes and reads the single flags int as a VarInt, so small values take fewer bytes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenConfigPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT,
                    OpenConfigPayload::flags,
                    OpenConfigPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
