/*
 * Loads the mod through its Fabric entrypoints once, then drives the host through starter
 * scenarios: setUp fixes the shiny rate, the shinyStarters game rule and the categories; open
 * builds the client's renderable categories and shows the screen; choose runs the server-side
 * starter choice. The tests read the shiny aspects left on the shown pokemon and the shiny flag of
 * the chosen one, so the preview and the choice have to agree. Cobblemon.INSTANCE and
 * Connection.player are static and shared between tests, so each test calls setUp first.
 */
package de.daldevo.cobbleshinypreview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.starter.StarterChosenEvent;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.config.starter.RenderableStarterCategory;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.RenderablePokemon;
import de.daldevo.cobbleshinypreview.preview.StarterShinyPreviewClientState;
import host.ExampleHost;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.network.Connection;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FabricTest {
    /**
     * A host roll is Math.random() * rate < 1; Math.random() is below 1, so at rate 1 every
     * unforced roll is shiny, while at 1e30 a roll is practically never shiny.
     */
    static final float NEVER = 1e30f;
    static final Set<String> SHINY = Set.of("shiny");

    @BeforeAll
    static void load() throws Exception {
        ExampleHost.load("fabric");
    }

    /** Both jobs, on the host loaded. */
    static void previewAndChoice() {
        // Rate 1 makes charmander and squirtle roll shiny, while bulbasaur's shiny=no keeps it
        // plain, giving aspects {}, shiny, shiny.
        ExampleHost.setUp(1, false, "kanto=bulbasaur shiny=no,charmander,squirtle");
        List<RenderableStarterCategory> shown = ExampleHost.renderable();
        List<RenderablePokemon> widgets = ExampleHost.open(shown).shown();
        List<RenderablePokemon> slots = shown.get(0).getPokemon();
        assertEquals(List.of(Set.of(), SHINY, SHINY), slots.stream().map(RenderablePokemon::getAspects).toList());
        // The screen's init puts slot 0 as current, model and centre, the last slot (index 2 of 3)
        // on the left and slot 1 % 3 = 1 on the right, so the widgets must hold the updated slots.
        assertEquals(List.of(slots.get(0), slots.get(0), slots.get(0), slots.get(2), slots.get(1)), widgets);

        // The screen is closed and the rate made practically never before choosing slot 1, so the
        // expected shiny charmander has to come from the roll made at rate 1 while the preview was
        // shown.
        ExampleHost.show(null);
        Cobblemon.INSTANCE.shinyRate = NEVER;
        assertTrue(ExampleHost.choose("kanto:1").getShiny());
    }

    @Test
    void jobs() {
        previewAndChoice();
    }

    @Test
    void reopeningKeepsRollsUntilAChoice() {
        ExampleHost.setUp(1, false, "kanto=bulbasaur");
        openAspects();
        Cobblemon.INSTANCE.shinyRate = NEVER;
        assertEquals(List.of(SHINY), openAspects());
        ExampleHost.show(null);
        ExampleHost.choose("kanto:0");
        assertEquals(List.of(Set.of()), openAspects());
    }

    @Test
    void shinyStartersPreviewsAllShinyAndLeavesTheChoice() {
        // With the shinyStarters rule on, every slot is expected shiny even at the never rate;
        // clearing the rule afterwards must bring the previews back to plain.
        ExampleHost.setUp(NEVER, true, "kanto=bulbasaur,charmander");
        assertEquals(List.of(SHINY, SHINY), openAspects());
        ExampleHost.show(null);
        assertTrue(ExampleHost.choose("kanto:1").getShiny());
        Connection.player.method_37908().method_8450().enabled.clear();
        assertEquals(List.of(Set.of(), Set.of()), openAspects());
    }

    @Test
    void chosenStarterFoundBySpeciesWhenPropertiesDiffer() {
        ExampleHost.setUp(1, false, "kanto=bulbasaur");
        openAspects();
        Pokemon pokemon = new Pokemon(new Pokemon.Species("Bulbasaur"), false);
        CobblemonEvents.STARTER_CHOSEN.emit(new StarterChosenEvent(Connection.player, PokemonProperties.parse("bulbasaur level=5"), pokemon));
        assertTrue(pokemon.getShiny());
    }

    @Test
    void shinyAspectTakenOffInOrderAndUnknownSlotLeft() {
        ExampleHost.setUp(NEVER, false, "kanto=bulbasaur");
        RenderablePokemon unknown = new RenderablePokemon(new Pokemon.Species("chikorita"), SHINY, null);
        Set<String> aspects = new LinkedHashSet<>(List.of("alolan", "shiny", "female"));
        List<RenderableStarterCategory> shown = List.of(
                new RenderableStarterCategory("kanto", List.of(new RenderablePokemon(new Pokemon.Species("bulbasaur"), aspects, null))),
                new RenderableStarterCategory("johto", List.of(unknown)));
        ExampleHost.open(shown);
        assertEquals(List.of("alolan", "female"), List.copyOf(shown.get(0).getPokemon().get(0).getAspects()));
        assertSame(unknown, shown.get(1).getPokemon().get(0));
    }

    @Test
    void badReplyAndClosingClearPreviews() {
        ExampleHost.setUp(1, false, "kanto=bulbasaur");
        openAspects();
        StarterShinyPreviewClientState.updateFromJson("{not json");
        assertNull(StarterShinyPreviewClientState.getPreview("kanto", 0));

        openAspects();
        ExampleHost.show(null);
        assertNull(StarterShinyPreviewClientState.getPreview("kanto", 0));
    }

    /**
     * Builds fresh renderable categories on each call and returns the aspects of the first
     * category's slots after the screen has been shown.
     */
    private static List<Set<String>> openAspects() {
        List<RenderableStarterCategory> shown = ExampleHost.renderable();
        ExampleHost.open(shown);
        return shown.get(0).getPokemon().stream().map(RenderablePokemon::getAspects).toList();
    }
}
