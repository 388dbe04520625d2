/*
 * Server-side setup for editing a shared flag set over the network. The config is loaded from the
 * Fabric config directory, both payload types are registered, a receiver applies and saves flags
 * sent by clients, and the /cobblemonimmune command pushes the current flags to the calling
 * player. Data thus makes a round trip: command, OpenConfigPayload to the client,
 * UpdateConfigPayload back, then applyFlags and save.
 */
package com.midedor.cobblemonimmune.fabric;

import com.midedor.cobblemonimmune.config.CobblemonImmuneConfig;
import com.midedor.cobblemonimmune.network.OpenConfigPayload;
import com.midedor.cobblemonimmune.network.UpdateConfigPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

public final class CobblemonImmuneFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Runs before any receiver or command is registered, so the config is loaded before either
        // can read or write it.
        CobblemonImmuneConfig.initialize(FabricLoader.getInstance().getConfigDir());
        registerPayloadTypes();
        registerServerReceivers();
        registerCommands();
    }

    private static void registerPayloadTypes() {
        // OpenConfigPayload goes server to client and UpdateConfigPayload client to server; the
        // client initializer relies on this registration for both codecs.
        PayloadTypeRegistry.playS2C().register(OpenConfigPayload.TYPE, OpenConfigPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(UpdateConfigPayload.TYPE, UpdateConfigPayload.STREAM_CODEC);
    }

    private static void registerServerReceivers() {
        // Permission is checked again here because any connected client can send this payload
        // without going through the command.
        ServerPlayNetworking.registerGlobalReceiver(UpdateConfigPayload.TYPE, (payload, context) -> {
            // Расширенная проверка прав
            ServerPlayer player = context.player();
            // Payloads from players failing hasPermission(LEVEL_GAMEMASTERS) are dropped silently,
            // with no reply to the sender.
            if (!player.createCommandSourceStack().hasPermission(Commands.LEVEL_GAMEMASTERS)) return;
            
            // Оставляем только известные биты флагов
            // Bits above the low 13 are cleared before applying, e.g. 0x3fff becomes 0x1fff.
            CobblemonImmuneConfig.applyFlags(payload.flags() & CobblemonImmuneConfig.ALL_FLAGS);
            // Persists the applied flags so they survive a restart.
            CobblemonImmuneConfig.save();
        });
    }

    private static void registerCommands() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The requires clause hides the command from, and refuses it for, sources below
            // gamemaster level.
            dispatcher.register(Commands.literal("cobblemonimmune")
                    .requires(source -> source.hasPermission(Commands.LEVEL_GAMEMASTERS))
                    .executes(context -> {
                        // Throws for non-player sources such as the console, so the command then
                        // fails instead of sending anything.
                        ServerPlayer player = context.getSource().getPlayerOrException();
                        ServerPlayNetworking.send(player, new OpenConfigPayload(CobblemonImmuneConfig.toFlags()));
                        return 1;
                    }));
        });
    }
}
