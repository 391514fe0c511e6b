/*
 * Sets up the mod's starter preview exchange between client and server, using Cobblemon's starter
 * events and NeoForge networking. The constructor registers the payload setup, passes each
 * starter-chosen event to the preview manager, and adds a tick listener on the client only. A
 * client request whose openedScreen flag is set makes the server build and send a preview for that
 * player. The client stores the JSON it receives in shared client state.
 */
package de.daldevo.cobbleshinypreview;

import com.cobblemon.mod.common.api.events.CobblemonEvents;

import de.daldevo.cobbleshinypreview.network.StarterPreviewRequestC2SPayload;
import de.daldevo.cobbleshinypreview.network.StarterPreviewResponseS2CPayload;
import de.daldevo.cobbleshinypreview.preview.StarterShinyPreviewClientState;
import de.daldevo.cobbleshinypreview.preview.StarterShinyPreviewManager;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod(StarterShinyPreviewNeoForge.MOD_ID)
public final class StarterShinyPreviewNeoForge {
	public static final String MOD_ID = "starter_shiny_preview";

	public StarterShinyPreviewNeoForge(IEventBus modBus) {
		modBus.addListener(this::registerPayloads);
		CobblemonEvents.STARTER_CHOSEN.subscribe(StarterShinyPreviewManager::applyPreviewToChosenStarter);

		// Checked against the physical side, so a dedicated server never adds the client tick
		// listener.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			NeoForge.EVENT_BUS.addListener(StarterShinyPreviewClient::onClientTick);
		}
	}

	private void registerPayloads(RegisterPayloadHandlersEvent event) {
		// Both payloads are registered under network version "1".
		PayloadRegistrar registrar = event.registrar("1");

		registrar.playToServer(
			StarterPreviewRequestC2SPayload.ID,
			StarterPreviewRequestC2SPayload.CODEC,
			this::handleStarterPreviewRequest
		);

		registrar.playToClient(
			StarterPreviewResponseS2CPayload.ID,
			StarterPreviewResponseS2CPayload.CODEC,
			StarterShinyPreviewNeoForge::handlePreviewResponse
		);
	}

	private void handleStarterPreviewRequest(StarterPreviewRequestC2SPayload payload, IPayloadContext context) {
		// Requests with openedScreen false are dropped and get no reply.
		if (!payload.openedScreen()) {
			return;
		}

		if (context.player() instanceof ServerPlayer player) {
			// The preview is built on the main server thread via enqueueWork rather than in the
			// network handler.
			context.enqueueWork(() -> StarterShinyPreviewManager.buildAndSendPreview(player));
		}
	}

	private static void handlePreviewResponse(StarterPreviewResponseS2CPayload payload, IPayloadContext context) {
		// The state update is also queued onto the main client thread.
		context.enqueueWork(() -> StarterShinyPreviewClientState.updateFromJson(payload.json()));
	}
}
