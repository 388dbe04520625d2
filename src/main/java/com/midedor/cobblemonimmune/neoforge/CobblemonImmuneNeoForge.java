/*
 * Wires the mod into NeoForge: it loads the config, registers two network payloads and adds an
 * operator command. The command sends the server's current flags to the player as
 * OpenConfigPayload, and the client opens a screen. The client answers with UpdateConfigPayload,
 * which the server checks, applies and saves.
 */
package com.midedor.cobblemonimmune.neoforge;

import com.midedor.cobblemonimmune.config.CobblemonImmuneConfig;
import com.midedor.cobblemonimmune.network.OpenConfigPayload;
import com.midedor.cobblemonimmune.network.UpdateConfigPayload;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod("cobblemonimmune")
public final class CobblemonImmuneNeoForge {
    public CobblemonImmuneNeoForge(IEventBus modEventBus) {
        // Config is loaded before any listener is added, so command and payload handlers see
        // loaded values.
        CobblemonImmuneConfig.initialize(FMLPaths.CONFIGDIR.get());
        modEventBus.addListener(CobblemonImmuneNeoForge::registerPayloads);
        NeoForge.EVENT_BUS.addListener(CobblemonImmuneNeoForge::registerCommands);
    }

    private static void registerPayloads(final RegisterPayloadHandlersEvent event) {
        // Both payloads are registered under network version "1", so both sides must use the same
        // string.
        final PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(
                OpenConfigPayload.TYPE,
                OpenConfigPayload.STREAM_CODEC,
                CobblemonImmuneNeoForge::handleOpenConfig
        );
        registrar.playToServer(
                UpdateConfigPayload.TYPE,
                UpdateConfigPayload.STREAM_CODEC,
                CobblemonImmuneNeoForge::handleUpdateConfig
        );
    }

    private static void registerCommands(final RegisterCommandsEvent event) {
        // Needs gamemaster permission level, and getPlayerOrException makes the command fail when
        // run by a non-player source such as the console.
        event.getDispatcher().register(Commands.literal("cobblemonimmune")
                .requires(source -> source.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .executes(context -> {
                    ServerPlayer player = context.getSource().getPlayerOrException();
                    // Sends the flags as the server currently holds them, so the screen opens with
                    // the live settings.
                    PacketDistributor.sendToPlayer(player, new OpenConfigPayload(CobblemonImmuneConfig.toFlags()));
                    return 1;
                }));
    }

    /**
     * Runs on the receiving client and hands the flags to the client-only class.
     */
    private static void handleOpenConfig(final OpenConfigPayload payload, final IPayloadContext context) {
        CobblemonImmuneNeoForgeClient.openConfig(payload.flags());
    }

    private static void handleUpdateConfig(final UpdateConfigPayload payload, final IPayloadContext context) {
        // Permission is checked again on receipt, because a client can send this payload without
        // having run the command.
        if (!context.player().createCommandSourceStack().hasPermission(Commands.LEVEL_GAMEMASTERS)) {
            context.player().sendSystemMessage(Component.literal("You do not have permission to change Cobblemon Immune."));
            return;
        }

        // Flags are applied before saving so the saved file matches the values now in effect.
        CobblemonImmuneConfig.applyFlags(payload.flags());
        CobblemonImmuneConfig.save();
        context.player().sendSystemMessage(Component.literal("Cobblemon Immune config saved."));
    }
}
