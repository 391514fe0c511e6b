// Stand-in for Cobblemon's pokemon properties: a species and options such as shiny=yes.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.RenderablePokemon;
import java.util.List;
import java.util.Set;
import net.minecraft.class_3222;

public final class PokemonProperties {
    private final List<String> options;

    private PokemonProperties(List<String> options) {
        this.options = options;
    }

    /**
     * Only splits the text on whitespace and keeps the words as they are, while Cobblemon's parse
     * reads each key=value into typed fields.
     */
    public static PokemonProperties parse(String text) {
        return new PokemonProperties(List.of(text.trim().split("\\s+")));
    }

    public String asString(String separator) {
        return String.join(separator, options);
    }

    public Pokemon create(class_3222 player) {
        Boolean shiny = shiny();
        return new Pokemon(new Pokemon.Species(options.get(0)), shiny != null ? shiny : Math.random() * Cobblemon.INSTANCE.shinyRate < 1);
    }

    public RenderablePokemon asRenderablePokemon() {
        return new RenderablePokemon(new Pokemon.Species(options.get(0)), Boolean.TRUE.equals(shiny()) ? Set.of("shiny") : Set.of(), null);
    }

    private Boolean shiny() {
        for (String option : options) {
            if (option.startsWith("shiny")) {
                return !option.matches("shiny=(no|false)");
            }
        }
        return null;
    }
}
