/*
 * Client-to-server packet carrying the flags edited on the config screen, for the server to check
 * and save.
 */
package com.midedor.cobblemonimmune.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record UpdateConfigPayload(int flags) implements CustomPacketPayload {
    public static final Type<UpdateConfigPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("cobblemonimmune", "update_config"));

    /**
     * Uses the same VarInt encoding as OpenConfigPayload, so flags go both ways unchanged.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, UpdateConfigPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT,
                    UpdateConfigPayload::flags,
                    UpdateConfigPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
