// Stand-in for Cobblemon's starter selection screen; init shows the first category.
package com.cobblemon.mod.common.client.gui.startselection;

import com.cobblemon.mod.common.config.starter.RenderableStarterCategory;
import com.cobblemon.mod.common.pokemon.RenderablePokemon;
import java.util.Arrays;
import java.util.List;
import net.minecraft.class_437;

public class StarterSelectionScreen extends class_437 {
    private final List<RenderableStarterCategory> categories;
    private RenderableStarterCategory currentCategory;
    private int currentSelection;
    private RenderablePokemon currentPokemon;
    private final Widget modelWidget = new Widget();
    private final Widget starterRoundaboutCenter = new Widget();
    private final Widget starterRoundaboutLeft = new Widget();
    private final Widget starterRoundaboutRight = new Widget();

    public StarterSelectionScreen(List<RenderableStarterCategory> categories) {
        this.categories = categories;
    }

    /**
     * Only picks the first category and fills the four widget fields, while Cobblemon's init also
     * builds and adds the screen's buttons and widgets.
     */
    @Override
    protected void method_25426() {
        currentCategory = categories.get(0);
        currentSelection = 0;
        List<RenderablePokemon> pokemon = currentCategory.getPokemon();
        currentPokemon = pokemon.get(0);
        modelWidget.pokemon = currentPokemon;
        starterRoundaboutCenter.pokemon = currentPokemon;
        starterRoundaboutLeft.pokemon = pokemon.get(pokemon.size() - 1);
        starterRoundaboutRight.pokemon = pokemon.get(1 % pokemon.size());
    }

    public List<RenderablePokemon> shown() {
        return Arrays.asList(currentPokemon, modelWidget.pokemon, starterRoundaboutCenter.pokemon, starterRoundaboutLeft.pokemon, starterRoundaboutRight.pokemon);
    }

    private static final class Widget {
        private RenderablePokemon pokemon;
    }
}
