/*
 * Client half of a shiny preview for the starter selection screen. When a StarterSelectionScreen
 * appears, it clears old preview data and asks the server for a preview. The server's JSON answer
 * is stored in StarterShinyPreviewClientState on the client thread. On each client tick while that
 * screen is shown, it reads and writes the screen's starter lists through StarterScreenReflection:
 * every slot that has a preview entry gets a copy whose "shiny" aspect matches the entry. The
 * selected starter and its two neighbours are then pushed into the screen's model widgets, and
 * leaving the screen clears the stored preview.
 */
package de.daldevo.cobbleshinypreview;

import com.cobblemon.mod.common.client.gui.startselection.StarterSelectionScreen;
import com.cobblemon.mod.common.config.starter.RenderableStarterCategory;
import com.cobblemon.mod.common.pokemon.RenderablePokemon;

import de.daldevo.cobbleshinypreview.network.StarterPreviewRequestC2SPayload;
import de.daldevo.cobbleshinypreview.network.StarterPreviewResponseS2CPayload;
import de.daldevo.cobbleshinypreview.preview.StarterScreenReflection;
import de.daldevo.cobbleshinypreview.preview.StarterShinyPreviewClientState;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.neoforged.neoforge.client.event.ClientTickEvent;

public final class StarterShinyPreviewClient implements ClientModInitializer {
    /**
     * Identity of the last starter screen instance seen by tick, so a request is sent once per new
     * instance; null while any other screen is shown.
     */
    private static class_437 lastScreen;

    @Override
    public void onInitializeClient() {
        // Response handling is posted to the client thread with execute, so the preview map is
        // replaced on the same thread that tick reads it from.
        ClientPlayNetworking.registerGlobalReceiver(
                StarterPreviewResponseS2CPayload.ID,
                (payload, context) -> context.client().execute(() -> StarterShinyPreviewClientState.updateFromJson(payload.json()))
        );

        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!(screen instanceof StarterSelectionScreen)) {
                return;
            }

            // Clearing before the request stops slot flags from an earlier screen being applied to
            // this one before the new answer arrives.
            StarterShinyPreviewClientState.clear();
            ClientPlayNetworking.send(new StarterPreviewRequestC2SPayload(true));
        });

        ClientTickEvents.END_CLIENT_TICK.register(StarterShinyPreviewClient::tick);
    }

    /** NeoForge's client tick: the same work as Fabric's END_CLIENT_TICK. */
    public static void onClientTick(ClientTickEvent.Post event) {
        tick(class_310.method_1551());
    }

    private static void tick(class_310 client) {
        class_437 current = client.field_1755;
        if (current instanceof StarterSelectionScreen) {
            // A different instance counts as a new screen, so state is cleared and a fresh request
            // sent, as on screen init.
            if (current != lastScreen) {
                lastScreen = current;
                StarterShinyPreviewClientState.clear();
                ClientPlayNetworking.send(new StarterPreviewRequestC2SPayload(true));
            }

            // Runs every tick, not only when a response arrives, so later changes to the lists or
            // the selection are covered; slots without a preview are left alone.
            applyPreviewModels(current);
        } else if (lastScreen != null) {
            lastScreen = null;
            StarterShinyPreviewClientState.clear();
        }
    }

    private static void applyPreviewModels(class_437 screen) {
        // A failure partway through keeps any replacements already made and skips the rest of this
        // tick's updates.
        try {
            for (RenderableStarterCategory category : StarterScreenReflection.getCategories(screen)) {
                List<RenderablePokemon> pokemon = StarterScreenReflection.getPokemonList(category);
                for (int index = 0; index < pokemon.size(); index++) {
                    // getPreview gives null for slots missing from the server's map, for example
                    // before the response arrives, and those slots keep their model.
                    Boolean preview = StarterShinyPreviewClientState.getPreview(category.getName(), index);
                    if (preview == null) {
                        continue;
                    }

                    RenderablePokemon original = pokemon.get(index);
                    RenderablePokemon replacement = withPreviewShiny(original, preview);
                    // withPreviewShiny returns the same object when the aspect already agrees, so
                    // after the first replacement later ticks find nothing to set.
                    if (original != replacement) {
                        pokemon.set(index, replacement);
                    }
                }
            }

            RenderableStarterCategory currentCategory = StarterScreenReflection.getCurrentCategory(screen);
            if (currentCategory == null) {
                return;
            }

            List<RenderablePokemon> currentPokemonList = StarterScreenReflection.getPokemonList(currentCategory);
            if (currentPokemonList.isEmpty()) {
                return;
            }

            // floorMod keeps the indices inside the list even for a negative or too large
            // selection and makes the roundabout wrap: with 3 starters and selection 0, left is
            // floorMod(-1, 3) = 2 and right is 1.
            int selection = Math.floorMod(StarterScreenReflection.getCurrentSelection(screen), currentPokemonList.size());
            int left = Math.floorMod(selection - 1, currentPokemonList.size());
            int right = Math.floorMod(selection + 1, currentPokemonList.size());
            RenderablePokemon currentPokemon = currentPokemonList.get(selection);
            // The selected starter and its neighbours are copied from the updated list into the
            // screen's current pokemon and the four named widgets, so the displayed models match
            // the replaced entries.
            StarterScreenReflection.setCurrentPokemon(screen, currentPokemon);
            StarterScreenReflection.setWidgetPokemon(screen, "modelWidget", currentPokemon);
            StarterScreenReflection.setWidgetPokemon(screen, "starterRoundaboutCenter", currentPokemon);
            StarterScreenReflection.setWidgetPokemon(screen, "starterRoundaboutLeft", currentPokemonList.get(left));
            StarterScreenReflection.setWidgetPokemon(screen, "starterRoundaboutRight", currentPokemonList.get(right));
        } catch (Exception ignored) {
            // Reflection failures are ignored so the starter screen keeps working.
        }
    }

    private static RenderablePokemon withPreviewShiny(RenderablePokemon original, boolean shiny) {
        // Shininess is read only from the presence of the "shiny" aspect string; when it already
        // matches the preview the original instance is returned unchanged.
        boolean currentlyShiny = original.getAspects().contains("shiny");
        if (currentlyShiny == shiny) {
            return original;
        }

        // A LinkedHashSet copy keeps the original aspect order and leaves the original's set
        // untouched; species and held item carry over to the new instance.
        Set<String> aspects = new LinkedHashSet<>(original.getAspects());
        if (shiny) {
            aspects.add("shiny");
        } else {
            aspects.remove("shiny");
        }

        return new RenderablePokemon(original.getSpecies(), aspects, original.getHeldItem());
    }
}
