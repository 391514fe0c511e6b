/*
 * Common initialization: it registers both payload types and answers each client request on the
 * server thread by building or resending that player's preview. It also subscribes to
 * STARTER_CHOSEN, so the chosen starter receives the previewed shininess.
 */
package de.daldevo.cobbleshinypreview;

import com.cobblemon.mod.common.api.events.CobblemonEvents;

import de.daldevo.cobbleshinypreview.network.StarterPreviewRequestC2SPayload;
import de.daldevo.cobbleshinypreview.network.StarterPreviewResponseS2CPayload;
import de.daldevo.cobbleshinypreview.preview.StarterShinyPreviewManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class StarterShinyPreviewMod implements ModInitializer {
    public static final String MOD_ID = "starter_shiny_preview";

    @Override
    public void onInitialize() {
        // The client initializer sends and receives these payloads, so both directions are
        // registered here, in the initializer that runs on both sides.
        PayloadTypeRegistry.playC2S().register(StarterPreviewRequestC2SPayload.ID, StarterPreviewRequestC2SPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(StarterPreviewResponseS2CPayload.ID, StarterPreviewResponseS2CPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(
                StarterPreviewRequestC2SPayload.ID,
                (payload, context) -> context.server().execute(() -> StarterShinyPreviewManager.buildAndSendPreview(context.player()))
        );

        CobblemonEvents.STARTER_CHOSEN.subscribe(StarterShinyPreviewManager::applyPreviewToChosenStarter);
    }
}
