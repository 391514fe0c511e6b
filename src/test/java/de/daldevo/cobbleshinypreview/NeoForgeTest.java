/*
 * Loads the mod through its NeoForge constructor and payload registration instead of Fabric
 * entrypoints, reruns the shared Fabric scenario, and sends the preview request payload directly.
 * Connection.send delivers and answers within the call, so a preview can be checked right after
 * sending.
 */
package de.daldevo.cobbleshinypreview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.daldevo.cobbleshinypreview.network.StarterPreviewRequestC2SPayload;
import de.daldevo.cobbleshinypreview.preview.StarterShinyPreviewClientState;
import host.ExampleHost;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NeoForgeTest {
    @BeforeAll
    static void load() throws Exception {
        ExampleHost.load("neoforge");
    }

    @Test
    void jobs() {
        FabricTest.previewAndChoice();
    }

    @Test
    void requestWithoutOpenedScreenGetsNoReply() {
        ExampleHost.setUp(1, false, "kanto=bulbasaur");
        ClientPlayNetworking.send(new StarterPreviewRequestC2SPayload(false));
        assertNull(StarterShinyPreviewClientState.getPreview("kanto", 0));
        ClientPlayNetworking.send(new StarterPreviewRequestC2SPayload(true));
        assertEquals(true, StarterShinyPreviewClientState.getPreview("kanto", 0));
    }
}
