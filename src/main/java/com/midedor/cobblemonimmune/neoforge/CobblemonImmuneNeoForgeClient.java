/*
 * Opens the config screen on the client and carries the player's edits back to the server.
 */
package com.midedor.cobblemonimmune.neoforge;

import com.midedor.cobblemonimmune.client.CobblemonImmuneConfigScreen;
import com.midedor.cobblemonimmune.config.CobblemonImmuneConfig;
import com.midedor.cobblemonimmune.network.UpdateConfigPayload;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.PacketDistributor;

public final class CobblemonImmuneNeoForgeClient {
    private CobblemonImmuneNeoForgeClient() {
    }

    public static void openConfig(final int flags) {
        Minecraft minecraft = Minecraft.getInstance();
        // Copies the server's flags into the local config before the screen opens.
        CobblemonImmuneConfig.applyFlags(flags);
        // The current screen becomes the parent, and the callback applies edits locally, then
        // sends them to the server.
        minecraft.setScreen(new CobblemonImmuneConfigScreen(minecraft.screen, flags, updatedFlags -> {
            CobblemonImmuneConfig.applyFlags(updatedFlags);
            PacketDistributor.sendToServer(new UpdateConfigPayload(updatedFlags));
        }));
    }
}
