/*
 * Client-to-server payload asking for the starter shiny preview; it carries one boolean, which the
 * client code here always sets to true.
 */
package de.daldevo.cobbleshinypreview.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record StarterPreviewRequestC2SPayload(boolean openedScreen) implements class_8710 {
    public static final class_2960 PAYLOAD_ID = class_2960.method_60655("starter_shiny_preview", "starter_preview_request");
    public static final class_8710.class_9154<StarterPreviewRequestC2SPayload> ID = new class_8710.class_9154<>(PAYLOAD_ID);
    /**
     * The codec writes the single boolean component and rebuilds the record through its canonical
     * constructor; it is the codec registered for the play C2S direction under ID.
     */
    public static final class_9139<class_9129, StarterPreviewRequestC2SPayload> CODEC =
            class_9139.method_56434(class_9135.field_48547, StarterPreviewRequestC2SPayload::openedScreen, StarterPreviewRequestC2SPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
