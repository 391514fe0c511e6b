/*
 * Server-to-client payload carrying the whole preview as one JSON string that maps category|index
 * slot keys to shiny flags.
 */
package de.daldevo.cobbleshinypreview.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record StarterPreviewResponseS2CPayload(String json) implements class_8710 {
    public static final class_2960 PAYLOAD_ID = class_2960.method_60655("starter_shiny_preview", "starter_preview_response");
    public static final class_8710.class_9154<StarterPreviewResponseS2CPayload> ID = new class_8710.class_9154<>(PAYLOAD_ID);
    /**
     * Encoded and decoded as a single string component; the text is built by
     * StarterShinyPreviewManager.toJson and parsed by
     * StarterShinyPreviewClientState.updateFromJson.
     */
    public static final class_9139<class_9129, StarterPreviewResponseS2CPayload> CODEC =
            class_9139.method_56434(class_9135.field_48554, StarterPreviewResponseS2CPayload::json, StarterPreviewResponseS2CPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
