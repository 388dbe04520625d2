// Stand-in for NeoForge's IPayloadContext: the player on the connection a payload came over.
package net.neoforged.neoforge.network.handling;

import net.minecraft.server.level.ServerPlayer;

public interface IPayloadContext {
    ServerPlayer player();
}
