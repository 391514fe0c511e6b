/*
 * Client-side store of the shiny flags last received from the server, keyed by the same
 * category|index slot keys the server builds and read by the per-tick model replacement.
 */
package de.daldevo.cobbleshinypreview.preview;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StarterShinyPreviewClientState {
    private static final Map<String, Boolean> PREVIEWS = new ConcurrentHashMap<>();

    private StarterShinyPreviewClientState() {
    }

    public static void clear() {
        PREVIEWS.clear();
    }

    public static void updateFromJson(String json) {
        // The old map is cleared before parsing, so a payload that is not a JSON object leaves no
        // flags at all, while a failure on a later entry keeps the entries stored before it.
        PREVIEWS.clear();
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                PREVIEWS.put(entry.getKey(), entry.getValue().getAsBoolean());
            }
        } catch (Exception ignored) {
            // Invalid preview payloads should not affect the screen.
        }
    }

    public static Boolean getPreview(String categoryName, int index) {
        // The key comes from the server's slotKey, so both sides use one format; null means this
        // slot has no preview.
        return PREVIEWS.get(StarterShinyPreviewManager.slotKey(categoryName, index));
    }
}
