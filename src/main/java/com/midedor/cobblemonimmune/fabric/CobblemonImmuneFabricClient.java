/*
 * Client side of the editing round trip: an incoming OpenConfigPayload opens the config screen
 * with the server's flags, and the screen's callback sends the edited flags back as an
 * UpdateConfigPayload.
 */
package com.midedor.cobblemonimmune.fabric;

import com.midedor.cobblemonimmune.client.CobblemonImmuneConfigScreen;
import com.midedor.cobblemonimmune.network.OpenConfigPayload;
import com.midedor.cobblemonimmune.network.UpdateConfigPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class CobblemonImmuneFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(OpenConfigPayload.TYPE, (payload, context) -> {
            // Moves the screen change onto the client thread, and the current screen is passed as
            // the parent.
            context.client().execute(() -> {
                context.client().setScreen(new CobblemonImmuneConfigScreen(
                        context.client().screen,
                        payload.flags(),
                        updatedFlags -> ClientPlayNetworking.send(new UpdateConfigPayload(updatedFlags))
                ));
            });
        });
    }
}
